/*
 * Binds the editor screen's layout to three LiveData values: the title text, the music title text
 * and whether the overlay layer is shown. Each setter registers its LiveData in an observer slot,
 * sets a dirty bit and requests a rebind. When a registered LiveData changes, onFieldChange routes
 * the slot number to a handler that sets the same bit. executeBindings then takes the pending bits
 * under the lock, reads only the values whose bits are set, and writes them to their views. The
 * remaining views are located once at construction and handed to the superclass as plain
 * references.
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

/**
 * Dirty bits: 0x1 title, 0x2 titleMusic, 0x4 isVisibleOverlay, 0x8 full rebind; each bound view is
 * refreshed when its own bit or 0x8 is set.
 */
public class EditorActivityBindingImpl extends EditorActivityBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; mapBindings stores the found view at
     * that index, so every number here must match the index the private constructor reads for that
     * view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 (text_title, layout_overlay, text_title_music) are bound by expressions and
        // found by their binding_N tags instead of by id.
        sViewsWithIds.put(R.id.layout_close_save, 4);
        sViewsWithIds.put(R.id.button_close, 5);
        sViewsWithIds.put(R.id.button_download, 6);
        sViewsWithIds.put(R.id.layout_video, 7);
        sViewsWithIds.put(R.id.video_view, 8);
        sViewsWithIds.put(R.id.image_frame, 9);
        sViewsWithIds.put(R.id.image_filter, 10);
        sViewsWithIds.put(R.id.rl_alpha_view, 11);
        sViewsWithIds.put(R.id.progress_circular, 12);
        sViewsWithIds.put(R.id.controller, 13);
        sViewsWithIds.put(R.id.text_start, 14);
        sViewsWithIds.put(R.id.seek_bar, 15);
        sViewsWithIds.put(R.id.text_end, 16);
        sViewsWithIds.put(R.id.layout_magic_and_edit, 17);
        sViewsWithIds.put(R.id.list_magic, 18);
        sViewsWithIds.put(R.id.layout_edit, 19);
        sViewsWithIds.put(R.id.layout_transition, 20);
        sViewsWithIds.put(R.id.layout_effect, 21);
        sViewsWithIds.put(R.id.layout_crop, 22);
        sViewsWithIds.put(R.id.layout_order, 23);
        sViewsWithIds.put(R.id.layout_images_and_title_music, 24);
        sViewsWithIds.put(R.id.list_image, 25);
        sViewsWithIds.put(R.id.layout_title_music, 26);
        sViewsWithIds.put(R.id.button_edit_music, 27);
        sViewsWithIds.put(R.id.button_album_music, 28);
        sViewsWithIds.put(R.id.layout_bottom, 29);
        sViewsWithIds.put(R.id.menu_layout, 30);
        sViewsWithIds.put(R.id.layout_ok, 31);
        sViewsWithIds.put(R.id.adView, 32);
    }

    /**
     * Used when this layout is inflated or bound; mapBindings walks the view tree once and fills
     * the Object array by slot before the private constructor reads it.
     */
    public EditorActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots cover indexes 0 to 32; slot 32, the ad view, is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private EditorActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 reserves observer slots 0, 1 and 2 for the three LiveData
        // variables. The casts follow the superclass parameters, which are in alphabetical order.
        super(bindingComponent, root, 3
            , (com.google.android.gms.ads.AdView) bindings[32]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[2]
            , (com.pelvilia.photoeffects.effectnature.view.LoadingViewLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.pelvilia.photoeffects.effectnature.view.RvcCustomize) bindings[25]
            , (com.pelvilia.photoeffects.effectnature.view.RvcCustomize) bindings[18]
            , (com.pelvilia.photoeffects.effectnature.view.MenuLayout) bindings[30]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.brightcove.player.view.BrightcoveExoPlayerTextureVideoView) bindings[8]
            );
        // These four views were found by their binding tags rather than by id, so their tags are
        // cleared once the mapping has them.
        this.layoutOverlay.setTag(null);
        this.layoutRoot.setTag(null);
        this.textTitle.setTag(null);
        this.textTitleMusic.setTag(null);
        // Records this binding on the root view so a later lookup on the same view finds it.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills all three bound views even if no
        // variable is ever set; with every LiveData null, both texts get null and the overlay
        // stays hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 alone selects every binding: each mask in
                // executeBindings (0x9, 0xa, 0xc) includes it.
                mDirtyFlags = 0x8L;
        }
        // Queues a pass rather than running executeBindings at once, so several changes in a row
        // share one update.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value that holds until the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id; an unknown id returns false so the caller learns the layout has no such
     * variable. A value that is not a LiveData fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((LiveData<String>) variable);
        }
        else if (BR.titleMusic == variableId) {
            setTitleMusic((LiveData<String>) variable);
        }
        else if (BR.isVisibleOverlay == variableId) {
            setIsVisibleOverlay((LiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable LiveData<String> Title) {
        // Title uses observer slot 0 and dirty bit 0x1.
        updateLiveDataRegistration(0, (LiveData<String>) Title);
        // updateLiveDataRegistration has moved slot 0's observation to the new LiveData; storing
        // the field afterwards gives executeBindings the same object to read.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the new LiveData first; requestRebind then queues the view
        // update that reads its value.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setTitleMusic(@Nullable LiveData<String> TitleMusic) {
        // Music title uses observer slot 1 and dirty bit 0x2.
        updateLiveDataRegistration(1, (LiveData<String>) TitleMusic);
        this.mTitleMusic = TitleMusic;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleMusic);
        super.requestRebind();
    }
    @Override
    public void setIsVisibleOverlay(@Nullable LiveData<Boolean> IsVisibleOverlay) {
        // The overlay flag uses observer slot 2 and dirty bit 0x4.
        updateLiveDataRegistration(2, (LiveData<Boolean>) IsVisibleOverlay);
        this.mIsVisibleOverlay = IsVisibleOverlay;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isVisibleOverlay);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number the setters gave updateLiveDataRegistration, so these cases
     * must stay in step with them; a true return lets the base class queue a rebind, while an
     * unknown slot returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeTitleMusic((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeIsVisibleOverlay((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        // A LiveData reports its changes with BR._all since it has no per-property ids; any other
        // fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleMusic(LiveData<String> TitleMusic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsVisibleOverlay(LiveData<Boolean> IsVisibleOverlay, int fieldId) {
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
            // Taking the bits and zeroing them under the lock means a change arriving during the
            // pass sets fresh bits and earns another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local so a whole pass uses the same LiveData even if a
        // setter runs meanwhile.
        androidx.lifecycle.LiveData<java.lang.String> title = mTitle;
        androidx.lifecycle.LiveData<java.lang.String> titleMusic = mTitleMusic;
        androidx.lifecycle.LiveData<java.lang.Boolean> isVisibleOverlay = mIsVisibleOverlay;
        java.lang.String titleGetValue = null;
        java.lang.String titleMusicGetValue = null;
        java.lang.Boolean isVisibleOverlayGetValue = null;
        boolean isVisibleOverlayGetValueUnbox = false;

        // 0x9 is title or full rebind.
        if ((dirtyFlags & 0x9L) != 0) {
            // A null LiveData leaves the value null, so setText below receives null.
            if (title != null) {
                titleGetValue = title.getValue();
            }
        }
        // 0xa is music title or full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            if (titleMusic != null) {
                titleMusicGetValue = titleMusic.getValue();
            }
        }
        // 0xc is overlay or full rebind; a null value unboxes to false, so the overlay stays
        // hidden.
        if ((dirtyFlags & 0xcL) != 0) {
            if (isVisibleOverlay != null) {
                isVisibleOverlayGetValue = isVisibleOverlay.getValue();
            }
            isVisibleOverlayGetValueUnbox = ViewDataBinding.safeUnbox(isVisibleOverlayGetValue);
        }
        // Views are written only after all values are read, each under the mask that read it; for
        // example flags 0x4 update only the overlay and leave both texts untouched, while 0x8
        // updates all three.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingExtension.setVisible(this.layoutOverlay, isVisibleOverlayGetValueUnbox);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // With flags 0x1 only this title is rewritten; the music title keeps its text.
            TextViewBindingAdapter.setText(this.textTitle, titleGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.textTitleMusic, titleMusicGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
