// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine): how the picker loads its thumbnails.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** Loads the image at uri into imageView, scaled to resize x resize pixels, centre-cropped. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
