package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvilia.photoeffects.effectnature.R;

/**
 * Concrete binding for home_activity. Its root is a LinearLayout held in mboundView0; the two
 * labelled TextViews sit inside the slideshow and video maker items.
 */
public class HomeActivityBindingImpl extends HomeActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must be unique and below 10, the array size given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_slide_show, 1);
        sViewsWithIds.put(R.id.bt_select_pic_360x640, 2);
        sViewsWithIds.put(R.id.ll_video_maker, 3);
        sViewsWithIds.put(R.id.bt_select_pic_640x360, 4);
        sViewsWithIds.put(R.id.text_more_saved, 5);
        sViewsWithIds.put(R.id.rcv_saved, 6);
        sViewsWithIds.put(R.id.text_more_draft, 7);
        sViewsWithIds.put(R.id.rcv_draft, 8);
        sViewsWithIds.put(R.id.adView, 9);
    }
    // set bits mark bindings that still have to be executed
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HomeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor (adView, btSelectPic360x640,
        // btSelectPic640x360, llSlideShow, llVideoMaker, rcvDraft, rcvSaved, textMoreDraft,
        // textMoreSaved), not the slot numbers.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root; the superclass keeps no field for it, so it is held here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Until this first pass runs, hasPendingBindings reports true because of the all-ones
        // initial flags.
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
            // Read under the lock that executeBindings uses to clear the flags.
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
        // The field count of 0 registers no observers, so no change can reach this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock keeps this clear from racing with invalidateAll.
        synchronized(this) {
            // No expressions: a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
