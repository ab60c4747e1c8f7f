/*
 * Fixed integer ids 0 to 6 for data binding property names; InnerBrLookup in DataBinderMapperImpl
 * maps each id back to its name string.
 */
package com.pelvilia.photoeffects.effectnature;

public class BR {
    public static final int _all = 0;
    public static final int isDoneLiveData = 1;
    public static final int isVisibleOverlay = 2;
    public static final int progressLiveData = 3;
    public static final int statusLiveData = 4;
    public static final int title = 5;
    public static final int titleMusic = 6;
}
