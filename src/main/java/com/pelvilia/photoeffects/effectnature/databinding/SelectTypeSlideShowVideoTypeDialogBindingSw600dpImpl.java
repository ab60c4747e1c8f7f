package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvilia.photoeffects.effectnature.R;

/**
 * Concrete binding for layout-sw600dp/select_type_slide_show_video_type_dialog, the tablet form
 * of the ratio dialog; it holds the same views as the default layout.
 */
public class SelectTypeSlideShowVideoTypeDialogBindingSw600dpImpl extends SelectTypeSlideShowVideoTypeDialogBinding  {

    /**
     * The tablet layout has no include tags either.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids and slots must match the default layout's, because both classes pass the same
        // slots with the same casts to one superclass constructor. For example, slot 1 must be a
        // LinearLayout in both.
        sViewsWithIds.put(R.id.ll_select_pic_640x360, 1);
        sViewsWithIds.put(R.id.bt_select_pic_640x360, 2);
        sViewsWithIds.put(R.id.ll_select_pic_360x640, 3);
        sViewsWithIds.put(R.id.bt_select_pic_360x640, 4);
        sViewsWithIds.put(R.id.ll_select_pic_480x480, 5);
        sViewsWithIds.put(R.id.bt_select_pic_480x480, 6);
        sViewsWithIds.put(R.id.recomend, 7);
    }
    // set bits mark bindings that still have to be executed
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SelectTypeSlideShowVideoTypeDialogBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, the same as the default layout: the root, six ratio views and recomend.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SelectTypeSlideShowVideoTypeDialogBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is btSelectPic360x640, btSelectPic480x480, btSelectPic640x360,
        // llSelectPic360x640, llSelectPic480x480, llSelectPic640x360, recomend.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // The root has no id and is reached only as slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping has read it; setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with one pending pass, so hasPendingBindings is true until executeBindings runs.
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
        // The local field count is 0, so nothing observed can cause a rebind.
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
