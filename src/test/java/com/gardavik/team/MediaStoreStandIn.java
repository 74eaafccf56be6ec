// Stand-in for Android's media store provider, which Robolectric does not have, so that a test can
// tell whether AddMemberActivity puts the Aadhaar photo into the gallery (lastId counts the inserts).
// Written for these tests; keeps each image as a file in the cache dir.
package com.gardavik.team;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreStandIn extends ContentProvider {

    long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    private File file(Uri uri) {
        File dir = new File(getContext().getCacheDir(), "media");
        dir.mkdirs();
        return new File(dir, ContentUris.parseId(uri) + ".jpg");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, ++lastId);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            if (MediaStore.Images.Media.DATA.equals(projection[i])) row[i] = file(uri).getAbsolutePath();
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return file(uri).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
