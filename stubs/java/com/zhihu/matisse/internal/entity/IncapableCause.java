// Stand-in for Matisse's IncapableCause (com.zhihu.matisse.internal.entity): why an item cannot be checked.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

public class IncapableCause {

    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** Tells the user the cause in a toast. */
    public static void handleCause(Context context, IncapableCause cause) {
        // A null cause throws here, while Matisse returns without showing anything.
        Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
    }
}
