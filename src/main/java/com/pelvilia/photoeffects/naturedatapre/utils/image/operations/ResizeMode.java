package com.pelvilia.photoeffects.naturedatapre.utils.image.operations;

/**
 * How ImageResizer fits an image to the requested size.
 */
public enum ResizeMode {
    /** Scales to exactly the requested width and height, whatever the image's aspect ratio. */
    FIT_EXACT
}
