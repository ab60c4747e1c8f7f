package com.pelvilia.photoeffects.naturedatapre.utils;

import android.content.Context;
import android.os.Environment;

import com.pelvilia.photoeffects.effectnature.utils.ImageExtensionKt;

import java.io.File;

public class FileUtils {

    /**
     * Working folder for intermediate videos, lists and overlay GIFs: the app's own DCIM folder
     * on external storage, whose path holds both the package name and "DCIM". Created if missing.
     */
    public static String getPathSavePicture(Context context) {
        // This app-specific external folder needs no storage permission and is removed when the
        // app is uninstalled.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // The check runs on every call, so a folder deleted in the meantime is made again.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * Folder of saved videos, DCIM/effectfx_nature, shared with the slideshow screens.
     */
    public static String getPathSavePictureEnd(Context context) {
        // Finished videos live apart from the working folder's intermediate files.
        return ImageExtensionKt.getDoneFolderPath(context).getPath();
    }
}
