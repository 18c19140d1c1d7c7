/*
 * Static settings: the names under which the AES key and IV are stored, plus a fixed string array,
 * all reassignable because none is final.
 */
package serviceterms;

public class ConfigValues {

    // AES 密钥与向量的存储键名
    public static final class CryptoKeys {
        public static String aesKeyName = "aes_key";
        public static String aesIvName = "aes_iv";
    }


    public static String[] encodedEntries = new String[]{"120", "0", "196", "1", "213", "2", "2"};
}
