/*
 * A fake ContentProvider that stands in for the media store. install() clears the rows and
 * registers it under MediaStore.AUTHORITY, so it is called before any addAudio. addAudio writes a
 * 16-byte file and stores its name, path, artist and duration as a row. query returns every stored
 * row, projected to the requested columns. insert appends a row and returns a URI whose id is the
 * new row count. openFile maps that id to a file in the cache directory.
 */
package com.obvetro.quanwanglingsheng;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The device's media store as a test fills it: audio rows answered with the columns a query asks for. */
public class MediaStoreRows extends ContentProvider {
    /**
     * The list is static so that the static install and addAudio reach the same rows that the
     * registered provider instance queries.
     */
    private static final List<ContentValues> rows = new ArrayList<>();

    /** Registers the provider under the "media" authority with no rows. */
    public static void install() {
        rows.clear();
        Robolectric.buildContentProvider(MediaStoreRows.class).create(MediaStore.AUTHORITY);
    }

    /** Adds an audio file on disk and its media-store row; returns the file. */
    public static File addAudio(File dir, String name, String artist, int durationMs) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Sixteen zero bytes: the file exists with a size, but its content is not real audio.
            out.write(new byte[16]);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Audio.Media.ARTIST, artist);
        row.put(MediaStore.Audio.Media.DURATION, durationMs);
        rows.add(row);
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Selection, arguments and sort order are ignored, so every row comes back in insertion
        // order. A column a row lacks comes out as null.
        for (ContentValues row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        // Ids are 1-based list positions and count rows added by addAudio too. The first insert
        // into an empty list gets id 1.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The id picks the file: id 3 opens media-3 in the cache directory. Mode "w" creates it if
        // needed, while "r" on a missing file throws FileNotFoundException.
        File file = new File(getContext().getCacheDir(), "media-" + ContentUris.parseId(uri));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
