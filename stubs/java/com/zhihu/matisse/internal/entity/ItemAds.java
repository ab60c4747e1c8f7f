// Stand-in for the Matisse fork's ItemAds (com.zhihu.matisse.internal.entity): one grid row, an image or a native ad.
package com.zhihu.matisse.internal.entity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ItemAds {

    /** The image, or null for an ad row. */
    public final Item item;

    /** The ad, or null for an image row. */
    public final UnifiedNativeAd ad;

    public ItemAds(Item item) {
        this.item = item;
        this.ad = null;
    }

    public ItemAds(UnifiedNativeAd ad) {
        this.item = null;
        this.ad = ad;
    }
}
