/*
 * Implements the drag-and-drop screen binding for a layout with no variables or expressions. The
 * constructor collects the seven id-bearing views plus the root in one pass, casts each slot to
 * its view type and passes them to the base class. Binding updates follow the dirty-flag cycle:
 * invalidateAll marks work and asks for a rebind, and executeBindings only clears the mark because
 * no values are bound.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvilia.photoeffects.effectnature.R;

public class DragDropActivityBindingImpl extends DragDropActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the 7 ids
        // need an array of 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_close_save, 1);
        sViewsWithIds.put(R.id.button_close, 2);
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.button_add_more_pictures, 4);
        sViewsWithIds.put(R.id.list_image, 5);
        sViewsWithIds.put(R.id.layout_navigate_editor, 6);
        sViewsWithIds.put(R.id.adView, 7);
    }

    public DragDropActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once, so every lookup happens at construction rather than on
        // each access.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DragDropActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast here fails at construction if the layout's view type for that id changes, for
        // example if slot 7 is no longer an AdView.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[7]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.pelvilia.photoeffects.effectnature.view.LoadingViewLayout) bindings[0]
            , (com.pelvilia.photoeffects.effectnature.view.RvcCustomize) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's lookup tag, then setRootTag stores this binding on the root so bind
        // can find it again.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Leaves one pending rebind, so hasPendingBindings stays true until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, resetting the flag to 0 is the whole update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
