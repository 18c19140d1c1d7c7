/*
 * Each check lowercases Build.BRAND and Build.MANUFACTURER with the root locale and looks for the
 * name as a substring, so a brand containing "honor" counts as Huawei. String.valueOf turns a null
 * field into text instead of throwing.
 */
package rom;

import android.os.Build;

import java.util.Locale;

/**
 * Tells which maker's system the phone runs, from its brand and manufacturer.
 */
public class RomUtils {

    public static boolean isHuawei() {
        return is("huawei") || is("honor");
    }

    public static boolean isXiaomi() {
        return is("xiaomi") || is("redmi");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    private static boolean is(String name) {
        return String.valueOf(Build.BRAND).toLowerCase(Locale.ROOT).contains(name)
                || String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT).contains(name);
    }
}
