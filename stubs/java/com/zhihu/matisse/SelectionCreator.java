// Stand-in for Matisse's SelectionCreator (com.zhihu.matisse): collects the picker's options in SelectionSpec.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;

    private final SelectionSpec selectionSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        selectionSpec = SelectionSpec.getCleanInstance();
        selectionSpec.mimeTypeSet = mimeTypes;
        selectionSpec.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        selectionSpec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    /** Checked items show their order (1, 2, 3…) instead of a tick. */
    public SelectionCreator countable(boolean countable) {
        selectionSpec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // Values below one are kept as given here; Matisse throws IllegalArgumentException for
        // them.
        selectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    /** Every filter is asked before an item is checked; one cause is enough to refuse it. */
    public SelectionCreator addFilter(Filter filter) {
        selectionSpec.filters.add(filter);
        return this;
    }

    /** An ActivityInfo.SCREEN_ORIENTATION_* value for the picker screen. */
    public SelectionCreator restrictOrientation(int orientation) {
        selectionSpec.orientation = orientation;
        return this;
    }

    /** Thumbnails are loaded at this fraction of the grid cell's size. */
    public SelectionCreator thumbnailScale(float scale) {
        // Any value is kept here; Matisse throws IllegalArgumentException for a scale outside (0,
        // 1].
        selectionSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        selectionSpec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        selectionSpec.autoHideToolbar = enable;
        return this;
    }

    /** With false, a tap on a thumbnail checks or unchecks it like a tap on its check. */
    public SelectionCreator setClickableThumbToPreview(boolean clickable) {
        selectionSpec.clickableThumbToPreview = clickable;
        return this;
    }

    /** Opens the picker; the chosen Uris come back under requestCode (read them with Matisse.obtainResult). */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
