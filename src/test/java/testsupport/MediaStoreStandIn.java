/*
 * Registering this class under MediaStore.AUTHORITY makes media store calls in tests reach it.
 * insert stores a copy of the values and returns the Uri with an id equal to the new row count.
 * openFile maps that id back to its row and opens the file named by the row's path and display
 * name, creating folders as needed. update reports one changed row without storing anything, query
 * and getType return null, and delete reports zero. Rows exist only in memory and are never
 * removed.
 */
package testsupport;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Stands in for the system's media store, which Robolectric lacks: an insert gives a new row, and
 * what is written to that row goes to the file RELATIVE_PATH/DISPLAY_NAME in external storage.
 */
public class MediaStoreStandIn extends ContentProvider {
    /**
     * A row's id is its position plus one; rows are never removed, so every id handed out stays
     * valid.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    public static void register() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stores a copy, so changes the caller makes to its own values later do not reach the
        // stored row.
        rows.add(new ContentValues(values));
        // The first insert gets id 1, the second id 2, and so on.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Id 1 reads rows.get(0).
        ContentValues row = rows.get((int) ContentUris.parseId(uri) - 1);
        // For example, a relative path "Pictures" and name "a.png" give Pictures/a.png under
        // external storage.
        File file = new File(Environment.getExternalStorageDirectory(), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
                + "/" + row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // Creates the folders the path names so the open below can succeed; the result of mkdirs
        // is not checked.
        file.getParentFile().mkdirs();
        // parseMode turns the mode string into flags; for "w" these include create and truncate,
        // so writing makes the file.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Accepts every update and reports one row changed, storing nothing.
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
