// Stand-in for Matisse's SelectionSpec (com.zhihu.matisse.internal.entity): the picker's options, shared by its screens.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;

    public boolean mediaTypeExclusive;

    public boolean showSingleMediaType;

    public int orientation;

    public boolean countable;

    public int maxSelectable;

    public List<Filter> filters;

    /** A camera cell is not offered by this picker; always false. */
    public boolean capture;

    /** Grid columns when gridExpectedSize is not positive. */
    public int spanCount;

    /** Wished cell width in pixels; when positive it decides the number of columns. */
    public int gridExpectedSize;

    public float thumbnailScale;

    public ImageEngine imageEngine;

    public boolean autoHideToolbar;

    public boolean clickableThumbToPreview;

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /** The options back at their defaults. */
    public static SelectionSpec getCleanInstance() {
        INSTANCE.reset();
        return INSTANCE;
    }

    private void reset() {
        mimeTypeSet = MimeType.ofImage();
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        countable = false;
        maxSelectable = 1;
        filters = new ArrayList<>();
        capture = false;
        spanCount = 3;
        gridExpectedSize = 0;
        thumbnailScale = 0.5f;
        // Null in this stub, unlike Matisse, whose reset puts a new GlideEngine here.
        imageEngine = null;
        autoHideToolbar = false;
        clickableThumbToPreview = true;
    }
}
