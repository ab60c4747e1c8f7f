package com.pelvilia.photoeffects.effectnature.naturepredata.utils;

import android.content.Context;

import com.pelvilia.photoeffects.effectnature.utils.UtilsExtensionKt;

/**
 * Static Java entry point to the Kotlin share extension.
 */
public class UtilsForMain {

    /**
     * Opens the system share sheet for the video file.
     */
    public static void shareVideo(Context context, String path) {
        UtilsExtensionKt.shareVideo(context, path);
    }
}
