package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * A device content provider (contacts, media store) played by the test: every query answers the
 * rows the test gives.
 */
public class CursorProvider extends ContentProvider {
    private Cursor cursor;

    /** Registers a provider for the authority that answers the cursor. */
    public static void serve(String authority, Cursor cursor) {
        Robolectric.setupContentProvider(CursorProvider.class, authority).cursor = cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
