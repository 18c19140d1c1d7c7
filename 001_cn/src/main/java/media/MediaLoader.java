package media;

import android.content.Context;
import android.database.Cursor;

import callback.LoadCallback;

/**
 * Loads the rows of its source and hands them to the callback as a cursor.
 */
public class MediaLoader {

    private VideoSource source;

    public void setSource(VideoSource source) {
        this.source = source;
    }

    public void load(Context context, LoadCallback callback) {
        Cursor cursor = source.query(context);
        if (cursor != null) {
            callback.onLoaded(cursor);
        }
    }
}
