package cn.lanrinix.common.utils;

import android.content.Context;

import java.io.File;

/**
 * The file helpers under the name most callers use; the paths and bitmaps are CommonUtils'.
 */
public class FileUtils extends CommonUtils {

    /**
     * The folder the skin files are downloaded into and loaded from; made when missing.
     */
    public static String getSkinDirectory(Context context) {
        File dir = new File(context.getFilesDir(), "Skin");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
