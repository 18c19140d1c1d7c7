/*
 * Hashes text with MD5 and returns the 32-character lower-case hex digest. Android 9 and later use
 * the default provider, while earlier versions ask for the BC provider. If no digest can be
 * created, the input text comes back unchanged.
 */
package cn.lanrinix.common.utils;

import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public final class Md5Utils {
    public static String md5Hex(String makovo) {
        try {
            byte[] input = makovo.getBytes();
            StringBuilder buff = new StringBuilder();
            byte[] md5Bytes = md5Digest(input);
            for (byte md5Byte : md5Bytes) {
                // Masking with 0xff turns the signed byte into 0..255. Values below 16 get a
                // leading zero, so 10 becomes 0a and every byte adds exactly two characters.
                int val = md5Byte & 0xff;
                if (Integer.toHexString(val).length() == 1) {
                    buff.append("0");
                    buff.append(Integer.toHexString(val));
                } else {
                    buff.append(Integer.toHexString(val));
                }
            }
            return buff.toString();
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            e.printStackTrace();
        }
        return makovo;
    }

    private static byte[] md5Digest(byte[] input) throws NoSuchAlgorithmException, NoSuchProviderException {
        MessageDigest md;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            md = MessageDigest.getInstance("md5");
        } else {
            // 低版本使用 BC 提供者；
            md = MessageDigest.getInstance("md5", "BC");
        }
        return md.digest(input);
    }
}
