// Stand-in for Matisse's AlbumMediaCollection (com.zhihu.matisse.internal.model): loads an album's images from MediaStore.
package com.zhihu.matisse.internal.model;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A loader on the activity's LoaderManager that queries MediaStore.Images for the types in
 * SelectionSpec, newest first, and reports each cursor (again after every change of the store).
 */
public class AlbumMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final int LOADER_ID = 2;

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
    };

    private FragmentActivity activity;

    private LoaderManager loaderManager;

    private AlbumMediaCallbacks callbacks;

    public void onCreate(FragmentActivity activity, AlbumMediaCallbacks callbacks) {
        this.activity = activity;
        this.loaderManager = LoaderManager.getInstance(activity);
        this.callbacks = callbacks;
    }

    /** Starts the query; the picker has one album (all images) and no camera cell, so both are fixed. */
    public void load(Album target, boolean enableCapture) {
        // Matisse's load puts the album and capture flag into a Bundle for its loader, while this
        // stub passes null, so onCreateLoader always builds the same all-images query.
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    public void onDestroy() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        callbacks = null;
        activity = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        List<String> mimeTypes = new ArrayList<>();
        for (MimeType type : SelectionSpec.getInstance().mimeTypeSet) {
            mimeTypes.add(type.getMimeTypeName());
        }
        String selection = MediaStore.Images.Media.MIME_TYPE + " IN ("
                + String.join(",", Collections.nCopies(mimeTypes.size(), "?")) + ") AND "
                + MediaStore.Images.Media.SIZE + " > 0";
        // Only MediaStore.Images is queried, so videos never appear even when SelectionSpec lists
        // video types, unlike Matisse, whose loader queries MediaStore.Files.
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                selection, mimeTypes.toArray(new String[0]), MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (callbacks != null) {
            callbacks.onAlbumMediaLoad(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (callbacks != null) {
            callbacks.onAlbumMediaReset();
        }
    }

    public interface AlbumMediaCallbacks {

        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }
}
