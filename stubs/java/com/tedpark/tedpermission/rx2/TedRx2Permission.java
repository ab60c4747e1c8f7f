// Stand-in for TedPermission 2.x's TedRx2Permission (com.tedpark.tedpermission.rx2): hands on to the served TedPermission 3.3.0 rx2 builder.
package com.tedpark.tedpermission.rx2;

import android.content.Context;

import com.gun0912.tedpermission.rx2.TedPermission;

public final class TedRx2Permission {

    private TedRx2Permission() {
    }

    /** 3.3.0 takes its context from its own content provider, so the context is not needed. */
    public static TedPermission.Builder with(Context context) {
        // The context is dropped here, while TedPermission 2.x builds its Builder on it.
        return TedPermission.create();
    }
}
