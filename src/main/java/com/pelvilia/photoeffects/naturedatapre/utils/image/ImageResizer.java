package com.pelvilia.photoeffects.naturedatapre.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelvilia.photoeffects.naturedatapre.utils.image.operations.ResizeMode;

import java.io.File;

public class ImageResizer {

    /**
     * Decodes the image file and scales it to width x height as mode says; returns null when the
     * file cannot be decoded.
     */
    public static Bitmap resize(File original, int width, int height, ResizeMode mode) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only reads the bounds: it fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), options);
        // Decodes at the largest power-of-two reduction that still covers the target size.
        int sampleSize = 1;
        // Example: 4000x3000 sampled to 500x400. The halvings to 2000x1500 and 1000x750 pass, but
        // 500x375 is too short, so sampleSize is 4 and the decode is about 1000x750.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        // Fresh options, so inJustDecodeBounds no longer suppresses the pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(original.getPath(), options);
        if (decoded == null) {
            return null;
        }
        // FIT_EXACT, the only mode, ignores the aspect ratio.
        return Bitmap.createScaledBitmap(decoded, width, height, true);
    }
}
