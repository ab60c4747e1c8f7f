// Stand-in for Matisse's UIUtils (com.zhihu.matisse.internal.utils): grid sizing.
package com.zhihu.matisse.internal.utils;

import android.content.Context;

public final class UIUtils {

    private UIUtils() {
    }

    /** How many cells of about gridExpectedSize pixels fit the screen's width, at least 1. */
    public static int spanCount(Context context, int gridExpectedSize) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return Math.max(1, Math.round((float) screenWidth / gridExpectedSize));
    }
}
