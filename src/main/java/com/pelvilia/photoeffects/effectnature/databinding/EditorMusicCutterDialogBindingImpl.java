package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvilia.photoeffects.effectnature.R;

/**
 * Concrete binding for editor_music_cutter_dialog; its LinearLayout root is kept private in
 * mboundView0.
 */
public class EditorMusicCutterDialogBindingImpl extends EditorMusicCutterDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 4; slot 0 is the root, held in mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_title_music, 1);
        sViewsWithIds.put(R.id.range_bar, 2);
        sViewsWithIds.put(R.id.layout_cancel, 3);
        sViewsWithIds.put(R.id.layout_ok, 4);
    }
    // set bits mark bindings that still have to be executed
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EditorMusicCutterDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EditorMusicCutterDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is layoutCancel, layoutOk, rangeBar, textTitleMusic: slots 3, 4, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.jaygoo.widget.RangeSeekBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The superclass has no field for the root, so it is kept here, read from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the layout tag comes before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // hasPendingBindings stays true until this first pass clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit, because there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Same lock as executeBindings, so the read sees its clearing.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted and the value ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field count 0 means no observers, so this never has work.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions: a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
