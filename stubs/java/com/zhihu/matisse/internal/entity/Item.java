// Stand-in for Matisse's Item (com.zhihu.matisse.internal.entity): one image row of MediaStore.
package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

public class Item implements Parcelable {

    public final long id;

    public final String mimeType;

    /** Size in bytes. */
    public final long size;

    private final Uri uri;

    private Item(long id, String mimeType, long size) {
        this.id = id;
        this.mimeType = mimeType;
        this.size = size;
        // The Uri always points into the images table, while Matisse picks the video or files
        // table for other media types.
        uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** The item at the cursor's current row (columns of AlbumMediaCollection's query). */
    public static Item valueOf(Cursor cursor) {
        return new Item(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)));
    }

    public Uri getContentUri() {
        return uri;
    }

    @Override
    public boolean equals(Object other) {
        // Only ids are compared; Matisse's Item also compares type, Uri, size and duration.
        return other instanceof Item && ((Item) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeLong(size);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in.readLong(), in.readString(), in.readLong());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
