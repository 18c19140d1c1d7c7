package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK (not served): hands out the platforms by name. No client app is installed
 * here; a test may sign a user in on a platform with signIn (userId, userName, userIcon, gender...).
 */
public class ShareSDK {

    private static final Map<String, Map<String, String>> USERS = new HashMap<>();

    public static Platform getPlatform(String name) {
        return new Platform(name, USERS.get(name));
    }

    /**
     * For tests: the user that the platform's client signs in with; null signs out.
     */
    public static void signIn(String platform, Map<String, String> user) {
        if (user == null) {
            USERS.remove(platform);
        } else {
            USERS.put(platform, user);
        }
    }
}
