/*
 * Concrete export-screen binding that turns three LiveData holders into view state. Each setter
 * registers its LiveData under a local field id (0 progress, 1 status, 2 done), stores it and sets
 * a matching dirty bit. When an observed LiveData changes, onFieldChange routes by that id to a
 * handler that sets the same bit. executeBindings snapshots and clears the flags under the lock,
 * then updates only the views whose bits are set. Bit 0x8 forces every group on the first pass and
 * after invalidateAll.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelvilia.photoeffects.effectnature.BR;
import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.utils.BindingExtension;

public class ExportActivityBindingImpl extends ExportActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 12 are found by id; slots 0 to 5 (the root and the views with binding
        // expressions) are located by mapBindings through their layout tags, so 13 slots are
        // needed in all.
        sViewsWithIds.put(R.id.button_close, 6);
        sViewsWithIds.put(R.id.text_title, 7);
        sViewsWithIds.put(R.id.button_share, 8);
        sViewsWithIds.put(R.id.video_view, 9);
        sViewsWithIds.put(R.id.image_logo, 10);
        sViewsWithIds.put(R.id.image_logo_processing, 11);
        sViewsWithIds.put(R.id.adView, 12);
    }
    /**
     * Status text from slot 1, kept privately because it is not exposed as a public field.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Percentage text from slot 2, updated in the same group as pbProcessing.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public ExportActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ExportActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable fields and must cover ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange; adding a LiveData variable means raising
        // it.
        super(bindingComponent, root, 3
            , (com.google.android.gms.ads.AdView) bindings[12]
            , (android.widget.ImageButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.pelvilia.photoeffects.effectnature.view.LoadingViewLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.brightcove.player.view.BrightcoveExoPlayerTextureVideoView) bindings[9]
            );
        // Clears the tags mapBindings used to locate the expression views, now that each one is
        // held in a field.
        this.buttonSave.setTag(null);
        this.layoutRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.pbProcessing.setTag(null);
        this.textPleaseStay.setTag(null);
        setRootTag(root);
        // mDirtyFlags still holds all ones from its initializer here; invalidateAll narrows it to
        // 0x8, which still selects every group, and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because each group mask (0x9, 0xa, 0xc) includes it.
                mDirtyFlags = 0x8L;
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
        // Dispatches on BR ids; an id this layout does not declare falls through and returns
        // false, so the caller can tell the variable was not accepted.
        if (BR.progressLiveData == variableId) {
            setProgressLiveData((LiveData<Integer>) variable);
        }
        else if (BR.statusLiveData == variableId) {
            setStatusLiveData((LiveData<String>) variable);
        }
        else if (BR.isDoneLiveData == variableId) {
            setIsDoneLiveData((LiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgressLiveData(@Nullable LiveData<Integer> ProgressLiveData) {
        // Replaces whatever LiveData slot 0 was observing with this one; changes are only
        // delivered while a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, (LiveData<Integer>) ProgressLiveData);
        this.mProgressLiveData = ProgressLiveData;
        synchronized(this) {
            // Marks the progress group dirty under the lock shared with executeBindings, so the
            // next pass reads the new holder.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the binding's own progressLiveData property; this is separate from
        // the rebind that refreshes the views.
        notifyPropertyChanged(BR.progressLiveData);
        super.requestRebind();
    }
    @Override
    public void setStatusLiveData(@Nullable LiveData<String> StatusLiveData) {
        // Same pattern as progress, using slot 1 and bit 0x2.
        updateLiveDataRegistration(1, (LiveData<String>) StatusLiveData);
        this.mStatusLiveData = StatusLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusLiveData);
        super.requestRebind();
    }
    @Override
    public void setIsDoneLiveData(@Nullable LiveData<Boolean> IsDoneLiveData) {
        // Same pattern again, using slot 2 and bit 0x4.
        updateLiveDataRegistration(2, (LiveData<Boolean>) IsDoneLiveData);
        this.mIsDoneLiveData = IsDoneLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isDoneLiveData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the first argument of updateLiveDataRegistration, so case 0 is
        // always the progress holder; an unknown id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressLiveData((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeStatusLiveData((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeIsDoneLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressLiveData(LiveData<Integer> ProgressLiveData, int fieldId) {
        // A LiveData change arrives as BR._all because the holder has no separate properties; any
        // other id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusLiveData(LiveData<String> StatusLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsDoneLiveData(LiveData<Boolean> IsDoneLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a bit set by a setter or a
            // LiveData callback during this pass survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the holders into locals, so a concurrent setter cannot swap one between the null
        // check and getValue.
        androidx.lifecycle.LiveData<java.lang.Integer> progressLiveData = mProgressLiveData;
        androidx.lifecycle.LiveData<java.lang.String> statusLiveData = mStatusLiveData;
        androidx.lifecycle.LiveData<java.lang.Boolean> isDoneLiveData = mIsDoneLiveData;
        java.lang.Integer progressLiveDataGetValue = null;
        java.lang.String progressLiveDataGetValueText = null;
        int progressLiveDataGetValueUnbox = 0;
        java.lang.String statusLiveDataGetValue = null;
        java.lang.Boolean isDoneLiveDataGetValue = null;
        boolean isDone = false;
        boolean isNotDone = false;

        // 0x1L progress, 0x2L status, 0x4L done, 0x8L full rebind
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs when bit 0x1 or 0x8 is set. For a value of 42 the text is "42%" and the bar
            // gets 42; a null holder or value gives "null%" and 0, because string concatenation
            // prints null and safeUnbox maps null to 0.
            if (progressLiveData != null) {
                progressLiveDataGetValue = progressLiveData.getValue();
            }
            progressLiveDataGetValueText = progressLiveDataGetValue + "%";
            progressLiveDataGetValueUnbox = ViewDataBinding.safeUnbox(progressLiveDataGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Status group, selected by 0xa (0x2 or 0x8); the value stays null when no holder is
            // set.
            if (statusLiveData != null) {
                statusLiveDataGetValue = statusLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Done group, selected by 0xc; a null holder or value unboxes to false, so isDone is
            // false and isNotDone true, the same as an explicit false.
            if (isDoneLiveData != null) {
                isDoneLiveDataGetValue = isDoneLiveData.getValue();
            }
            isDone = ViewDataBinding.safeUnbox(isDoneLiveDataGetValue);
            isNotDone = ViewDataBinding.safeUnbox(Boolean.valueOf(!isDone));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: with flags of only 0x4, the masks 0x9 and 0xa give zero, so only these two
            // calls run; the save button and the please-stay text always receive opposite values.
            BindingExtension.setVisible(this.buttonSave, isDone);
            BindingExtension.setVisible(this.textPleaseStay, isNotDone);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs on the same mask as the read above, so the text is only replaced when the
            // status value was actually re-read.
            TextViewBindingAdapter.setText(this.mboundView1, statusLiveDataGetValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, progressLiveDataGetValueText);
            // Receives the unboxed int; ProgressBar itself keeps the value within its configured
            // range.
            this.pbProcessing.setProgress(progressLiveDataGetValueUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
