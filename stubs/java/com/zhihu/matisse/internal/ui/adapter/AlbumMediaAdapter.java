// Stand-in for Matisse's AlbumMediaAdapter (com.zhihu.matisse.internal.ui.adapter): the listener types a picker host implements.
package com.zhihu.matisse.internal.ui.adapter;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;

/** The grid itself is AdsAlbumMediaAdapter; hosts listen through these two interfaces. */
public final class AlbumMediaAdapter {

    /**
     * Not an adapter here, unlike Matisse's.
     */
    private AlbumMediaAdapter() {
    }

    public interface CheckStateListener {
        /** The set of checked items changed. */
        void onUpdate();
    }

    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }
}
