// Stand-in for Matisse's Filter (com.zhihu.matisse.filter): a rule that may refuse an item before it is checked.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** Bytes in a kilobyte, for sizes written as 5 * K * K. */
    public static final int K = 1024;

    /** The types this filter looks at; other items pass. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null when the item may be checked, else why not. */
    public abstract IncapableCause filter(Context context, Item item);

    /** Whether the item is of one of {@link #constraintTypes()}. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.getMimeTypeName().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
