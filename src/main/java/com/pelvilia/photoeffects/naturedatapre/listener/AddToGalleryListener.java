package com.pelvilia.photoeffects.naturedatapre.listener;

import android.net.Uri;

/**
 * Told by Utils.addVideoToGallery when the media scanner has registered a file.
 */
public interface AddToGalleryListener {
    /**
     * urifile is null when the scanner could not add the file.
     */
    void completeAddToGallery(String pathFile, Uri urifile);
}
