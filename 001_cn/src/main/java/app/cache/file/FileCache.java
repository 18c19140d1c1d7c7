/*
 * Maps media URLs to files in the directory given by CommonUtils.getFilesPath and keeps that
 * directory bounded. Each getter builds a name from the URL's hashCode plus an extension, so the
 * same URL and extension always give the same path, and it creates no file on disk. trimCache
 * deletes the least recently modified file, one per call, only when more than 50 exist.
 */
package app.cache.file;

import android.content.Context;

import cn.lanrinix.common.utils.CommonUtils;

import java.io.File;

public class FileCache {

    private File cacheDir;

    public FileCache(Context context) {
        // Find the dir to save cached images
        String path = CommonUtils.getFilesPath(context);
        cacheDir = new File(path);
    }

    public void trimCache() {
        File[] files = cacheDir.listFiles();
        // listFiles returns null when the directory is missing or cannot be listed, so in that
        // case nothing is trimmed.
        if (files == null || files.length == 0) {
            return;
        }

        // Delete the oldest file
        if (files.length > 50) {
            File oldest = files[0];
            for (File file : files) {
                if (file.lastModified() < oldest.lastModified()) {
                    oldest = file;
                }
            }
            oldest.delete();
        }
    }

    public File getGifFile(String url) {
        // Find the file for this image
        String filename = String.valueOf(url.hashCode()) + ".gif";
        return new File(cacheDir, filename);
    }

    public File getImageFile(String url, String name) {
        // Find the file for this image
        String filename;
        if ((null != name) && (name.contains("."))) {
            // Uses the part after the first dot as the extension, so the name "a.tar.gz" gives
            // ".tar".
            filename = String.valueOf(url.hashCode()) + "." + name.split("\\.")[1];
        } else {
            filename = String.valueOf(url.hashCode()) + ".png";
        }
        return new File(cacheDir, filename);
    }

    public File getVideoFile(String url) {
        // Find the file for this video
        String filename = String.valueOf(url.hashCode()) + ".mp4";
        return new File(cacheDir, filename);
    }
}
