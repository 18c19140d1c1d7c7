/*
 * Encrypts bytes with an RSA public key and returns Base64 text. The key is parsed from
 * Base64-encoded X.509 bytes. Both directions use Base64.DEFAULT, so encoded output is wrapped
 * with line breaks. Failures are printed and turn into a null key or a null cipher result instead
 * of exceptions.
 */
package cn.lanrinix.common.utils;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtils {
    /**
     * PKCS#1 v1.5 padding uses 11 bytes of each block, so a 2048-bit key encrypts at most 245
     * bytes in one call. Longer input fails in doFinal, and doRsaCipher returns null.
     */
    private static String transformation = "RSA/NONE/PKCS1Padding";
    private static int base64Flags = Base64.DEFAULT;

    public static String encryptWithPublicKey(byte[] plainBytes, PublicKey publicKey) {
        byte[] encryptedData = doRsaCipher(plainBytes, publicKey, Cipher.ENCRYPT_MODE);
        return Base64.encodeToString(encryptedData, base64Flags);
    }

    /**
     * A malformed key spec returns null. Text that isn't valid Base64 throws
     * IllegalArgumentException from decode instead.
     */
    public static PublicKey parsePublicKey(String keyString) {
        byte[] publicBytes = Base64.decode(keyString, base64Flags);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicBytes);
        KeyFactory keyFactory;
        PublicKey publicKey = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
            publicKey = keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    private static byte[] doRsaCipher(byte[] input, Key keyBytes, int opmode) {
        byte[] result = null;
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(opmode, keyBytes);
            result = cipher.doFinal(input);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return result;
    }
}
