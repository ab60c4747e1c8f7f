// Stand-in for Matisse's Album (com.zhihu.matisse.internal.entity): the set of media a grid shows.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zhihu.matisse.R;

/** The picker offers one album: all images on the device. */
public class Album implements Parcelable {

    public static final String ALBUM_ID_ALL = String.valueOf(-1);

    private final String id;

    private final String displayName;

    /**
     * Holds only an id and a name, while Matisse's Album also carries a cover image and an item
     * count and is read from a cursor.
     */
    public Album(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public static Album all(Context context) {
        return new Album(ALBUM_ID_ALL, context.getString(R.string.matisse_album_name_all));
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(displayName);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in.readString(), in.readString());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
