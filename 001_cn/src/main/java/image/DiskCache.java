package image;

import android.content.Context;

import cn.lanrinix.common.utils.MediaStorageHelper;

import java.io.File;

public class DiskCache {

    private File cacheDir;

    DiskCache(Context context) {
        cacheDir = new File(MediaStorageHelper.instance.getThumbDir(context));
    }

    File getCacheFile(String url) {
        // I identify images by hashcode. Not a perfect solution, good for the demo.
        String filename = String.valueOf(url.hashCode());
        // The same key always gives the same file. The file may not exist yet.
        return new File(cacheDir, filename);
    }

}
