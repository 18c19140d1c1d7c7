/*
 * Encrypts and decrypts strings with AES and carries the ciphertext as uppercase hex text. encrypt
 * turns the key string into bytes, pads or cuts them to 32 bytes, encrypts the value's bytes and
 * hex-encodes the result. decrypt reverses this: it hex-decodes the input, decrypts with the same
 * padded key and builds a string from the plain bytes. Both sides must use the same key string,
 * because padKey alone decides the actual key bytes.
 */
package cn.lanrinix.common.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static String KEY = "0123456789012345";

    /**
     * Each nibble is masked with 0xf, so negative bytes still map to valid digits: (byte) -1
     * shifts to -1, masks to 15 and appends "FF".
     */
    private static void appendHexByte(StringBuffer result, byte n) {
        final String        digits = "0123456789ABCDEF";
        result.append(digits.charAt((n >> 4) & 0xf));
        result.append(digits.charAt(n & 0xf));
    }

    public static String decrypt(String key, String cipher) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Both the key and the decrypted bytes use the platform default charset, so it must match
        // the one used when encrypting.
        return (new String(decryptBytes(padKey(key.getBytes()), hexToBytes(cipher))));
    }

    private static byte[] decryptBytes(byte[] key, byte[] cipher) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher1 = Cipher.getInstance("AES");
        cipher1.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] original = cipher1.doFinal(cipher);

        return (original);
    }

    public static String encrypt(String key, String value) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return (bytesToHex(encryptBytes(padKey(key.getBytes()), value.getBytes())));
    }

    private static byte[] encryptBytes(byte[] key, byte[] input) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encryptedBytes = cipher.doFinal(input);

        return (encryptedBytes);
    }

    /**
     * Two hex characters make one byte, so an odd last character is dropped and a non-hex pair
     * throws NumberFormatException; for example "0AFF" gives {10, -1}.
     */
    private static byte[] hexToBytes(String hex) {
        byte[]  result = new byte[hex.length() / 2];

        for (int x = 0; x < result.length; x++)
            result[x] = (byte) Integer.valueOf(hex.substring(x * 2, (x * 2) + 2), 16).intValue();

        return (result);
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return ("");
        StringBuffer    result = new StringBuffer(bytes.length * 2);

        for (byte b : bytes)
            appendHexByte(result, b);

        return (result.toString());
    }


    /**
     * Arrays.copyOf zero-fills a shorter key and cuts a longer one to exactly 32 bytes. A 16-byte
     * key gets 16 trailing zero bytes, and keys that differ only after byte 32 yield the same
     * cipher key.
     */
    private static byte[] padKey(byte[] key) {
        return java.util.Arrays.copyOf(key, 32);
    }
}
