/*
 * Implements the delete dialog binding for a layout with no variables or expressions. The
 * constructor finds the three id-bearing views in one pass, gives them to the base class and tags
 * the root. The dirty-flag field drives the usual cycle: invalidateAll marks work and calls
 * requestRebind, which schedules executeBindings, and executeBindings only clears the mark because
 * there is nothing to update.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvilia.photoeffects.effectnature.R;

public class DeleteVideoDialogBindingImpl extends DeleteVideoDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for
        // the root, so 3 ids give an array of 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_title_music, 1);
        sViewsWithIds.put(R.id.layout_cancel, 2);
        sViewsWithIds.put(R.id.layout_ok, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeleteVideoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the Object array, which the private
        // constructor then unpacks by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeleteVideoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in field order: cancel is slot 2, ok is slot 3 and the title is slot
        // 1, matching the puts in the static block.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root is not in the id map; it is reached only through slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for lookup, then setRootTag stores this binding on
        // the root so a later bind on the same view can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending rebind, so hasPendingBindings reports true until executeBindings has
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
        boolean variableSet = true;
            // No variables exist here, so nothing is stored and every id is reported as set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
