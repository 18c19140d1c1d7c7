/*
 * Queries the external video collection for id, file path, duration and size, newest DATE_ADDED
 * first; the resolver may return null, and whoever receives the cursor must close it.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * 系统视频: the device's videos from the media store, newest first.
 */
public class VideoSource {

    public Cursor query(Context context) {
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        return context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
    }
}
