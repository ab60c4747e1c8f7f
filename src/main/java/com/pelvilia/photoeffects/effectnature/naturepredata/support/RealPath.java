package com.pelvilia.photoeffects.effectnature.naturepredata.support;

import android.content.Context;
import android.net.Uri;

import com.pelvilia.photoeffects.effectnature.utils.ImageExtensionKt;

/**
 * Static Java entry point to the Kotlin helper.
 */
public class RealPath {

    /**
     * File path behind a picked content Uri, read from the media store.
     */
    public static String getRealPath(Context context, Uri uri) {
        return ImageExtensionKt.getRealPathFromURI(context, uri);
    }
}
