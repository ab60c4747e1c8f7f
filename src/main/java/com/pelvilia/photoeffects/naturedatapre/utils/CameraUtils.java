package com.pelvilia.photoeffects.naturedatapre.utils;

import com.pelvilia.photoeffects.effectnature.utils.ImageExtensionKt;

public class CameraUtils {

    /**
     * Turns the image at path upright by its EXIF orientation, in place, and returns the path.
     */
    public static String autoRotateImage(String path) {
        // Java reaches the Kotlin top-level function through its generated file class.
        return ImageExtensionKt.autoRotateImage(path);
    }
}
