package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * A device content provider (contacts, media store) played by the test: every query answers a new
 * cursor over the rows the test gives (a resolver closes the cursors it hands out).
 */
public class CursorProvider extends ContentProvider {
    private String[] columns;
    private Object[][] rows;

    /** Registers a provider for the authority that answers the rows. */
    public static void serve(String authority, String[] columns, Object[]... rows) {
        CursorProvider provider = Robolectric.setupContentProvider(CursorProvider.class, authority);
        provider.columns = columns;
        provider.rows = rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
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
