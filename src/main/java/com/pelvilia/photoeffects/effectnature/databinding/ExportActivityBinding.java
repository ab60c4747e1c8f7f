/*
 * Exposes typed views of the export_activity screen under a LoadingViewLayout root: an ad banner,
 * close, save and share buttons, logo images, a progress bar, status texts and a video view. It
 * also declares three LiveData variables, for progress, status and completion. The getters read
 * the protected @Bindable fields, and the setters are abstract so the implementation can store the
 * value, observe it and request a rebind in one call. Static factories inflate or bind
 * R.layout.export_activity through the ViewDataBinding helpers.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brightcove.player.view.BrightcoveExoPlayerTextureVideoView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.view.LoadingViewLayout;

public abstract class ExportActivityBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final ImageButton buttonShare;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageLogoProcessing;

  @NonNull
  public final LoadingViewLayout layoutRoot;

  @NonNull
  public final ProgressBar pbProcessing;

  @NonNull
  public final TextView textPleaseStay;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final BrightcoveExoPlayerTextureVideoView videoView;

  /**
   * Null until setIsDoneLiveData is called; the implementation treats a null holder or a null
   * value the same as false.
   */
  @Bindable
  protected LiveData<Boolean> mIsDoneLiveData;

  /**
   * Drives both the percentage text and pbProcessing in the implementation; a null holder or value
   * shows as "null%" with progress 0.
   */
  @Bindable
  protected LiveData<Integer> mProgressLiveData;

  /**
   * Its current value becomes the text of a status TextView that only the implementation holds;
   * nothing here checks it.
   */
  @Bindable
  protected LiveData<String> mStatusLiveData;

  /**
   * Only subclasses call this; views are stored exactly as received, and _localFieldCount tells
   * the base class how many observable fields the subclass tracks, which the implementation sets
   * to 3 for the three LiveData variables.
   */
  protected ExportActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageButton buttonClose, MaterialButton buttonSave, ImageButton buttonShare,
      ImageView imageLogo, ImageView imageLogoProcessing, LoadingViewLayout layoutRoot,
      ProgressBar pbProcessing, TextView textPleaseStay, TextView textTitle,
      BrightcoveExoPlayerTextureVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.buttonClose = buttonClose;
    this.buttonSave = buttonSave;
    this.buttonShare = buttonShare;
    this.imageLogo = imageLogo;
    this.imageLogoProcessing = imageLogoProcessing;
    this.layoutRoot = layoutRoot;
    this.pbProcessing = pbProcessing;
    this.textPleaseStay = textPleaseStay;
    this.textTitle = textTitle;
    this.videoView = videoView;
  }

  /**
   * Abstract because assigning the field alone would neither observe the LiveData nor schedule a
   * rebind, so callers go through the setters rather than the fields.
   */
  public abstract void setIsDoneLiveData(@Nullable LiveData<Boolean> isDoneLiveData);

  @Nullable
  public LiveData<Boolean> getIsDoneLiveData() {
    // Returns the holder last passed to the setter, not its current value.
    return mIsDoneLiveData;
  }

  public abstract void setProgressLiveData(@Nullable LiveData<Integer> progressLiveData);

  @Nullable
  public LiveData<Integer> getProgressLiveData() {
    return mProgressLiveData;
  }

  public abstract void setStatusLiveData(@Nullable LiveData<String> statusLiveData);

  @Nullable
  public LiveData<String> getStatusLiveData() {
    return mStatusLiveData;
  }

  @NonNull
  public static ExportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true, the inflated tree is added to
    // root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExportActivityBinding>inflateInternal(inflater, R.layout.export_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ExportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must place it, for example with
    // setContentView on getRoot().
    return ViewDataBinding.<ExportActivityBinding>inflateInternal(inflater, R.layout.export_activity, null, false, component);
  }

  public static ExportActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExportActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Must be given the root of an export_activity view for the cast to hold.
    return (ExportActivityBinding)bind(component, view, R.layout.export_activity);
  }
}
