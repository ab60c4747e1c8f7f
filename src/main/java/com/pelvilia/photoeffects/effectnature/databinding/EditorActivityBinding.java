/*
 * Gives typed access to the views of the editor_activity layout: a LoadingViewLayout root, a video
 * view with a seek bar and start and end labels, filter and frame image layers, two RvcCustomize
 * lists, a menu layout, bottom layouts for the editing actions and an ad view. It also declares
 * three bindable LiveData properties for the title, the music title and overlay visibility. Their
 * setters are abstract, and the getters return the protected fields. The static inflate and bind
 * overloads create or wrap an editor_activity view tree and return the concrete binding that
 * ViewDataBinding builds for it.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brightcove.player.view.BrightcoveExoPlayerTextureVideoView;
import com.google.android.gms.ads.AdView;
import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.view.LoadingViewLayout;
import com.pelvilia.photoeffects.effectnature.view.MenuLayout;
import com.pelvilia.photoeffects.effectnature.view.RvcCustomize;

public abstract class EditorActivityBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton buttonAlbumMusic;

  @NonNull
  public final ImageButton buttonClose;

  /**
   * A TextView rather than a button type, so it is handled as a clickable label.
   */
  @NonNull
  public final TextView buttonDownload;

  @NonNull
  public final ImageButton buttonEditMusic;

  @NonNull
  public final LinearLayout controller;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final ImageView imageFrame;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutCloseSave;

  @NonNull
  public final LinearLayout layoutCrop;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutEffect;

  @NonNull
  public final FrameLayout layoutImagesAndTitleMusic;

  @NonNull
  public final FrameLayout layoutMagicAndEdit;

  @NonNull
  public final LinearLayout layoutOk;

  @NonNull
  public final LinearLayout layoutOrder;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View layoutOverlay;

  @NonNull
  public final LoadingViewLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTitleMusic;

  @NonNull
  public final LinearLayout layoutTransition;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final RvcCustomize listImage;

  @NonNull
  public final RvcCustomize listMagic;

  @NonNull
  public final MenuLayout menuLayout;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RelativeLayout rlAlphaView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleMusic;

  @NonNull
  public final BrightcoveExoPlayerTextureVideoView videoView;

  /**
   * Starts null and is not set by the constructor; it is read through getTitle.
   */
  @Bindable
  protected LiveData<String> mTitle;

  /**
   * Starts null, like mTitle, and is read through getTitleMusic.
   */
  @Bindable
  protected LiveData<String> mTitleMusic;

  /**
   * Holds a Boolean stream, so a value can be null even when the LiveData itself is set.
   */
  @Bindable
  protected LiveData<Boolean> mIsVisibleOverlay;

  /**
   * The view references come in already resolved and stay fixed; _localFieldCount is the number of
   * observed fields the base class tracks.
   */
  protected EditorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageButton buttonAlbumMusic, ImageButton buttonClose,
      TextView buttonDownload, ImageButton buttonEditMusic, LinearLayout controller,
      ImageView imageFilter, ImageView imageFrame, RelativeLayout layoutBottom,
      RelativeLayout layoutCloseSave, LinearLayout layoutCrop, LinearLayout layoutEdit,
      LinearLayout layoutEffect, FrameLayout layoutImagesAndTitleMusic,
      FrameLayout layoutMagicAndEdit, LinearLayout layoutOk, LinearLayout layoutOrder,
      View layoutOverlay, LoadingViewLayout layoutRoot, LinearLayout layoutTitleMusic,
      LinearLayout layoutTransition, RelativeLayout layoutVideo, RvcCustomize listImage,
      RvcCustomize listMagic, MenuLayout menuLayout, ProgressBar progressCircular,
      RelativeLayout rlAlphaView, SeekBar seekBar, TextView textEnd, TextView textStart,
      TextView textTitle, TextView textTitleMusic, BrightcoveExoPlayerTextureVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.buttonAlbumMusic = buttonAlbumMusic;
    this.buttonClose = buttonClose;
    this.buttonDownload = buttonDownload;
    this.buttonEditMusic = buttonEditMusic;
    this.controller = controller;
    this.imageFilter = imageFilter;
    this.imageFrame = imageFrame;
    this.layoutBottom = layoutBottom;
    this.layoutCloseSave = layoutCloseSave;
    this.layoutCrop = layoutCrop;
    this.layoutEdit = layoutEdit;
    this.layoutEffect = layoutEffect;
    this.layoutImagesAndTitleMusic = layoutImagesAndTitleMusic;
    this.layoutMagicAndEdit = layoutMagicAndEdit;
    this.layoutOk = layoutOk;
    this.layoutOrder = layoutOrder;
    this.layoutOverlay = layoutOverlay;
    this.layoutRoot = layoutRoot;
    this.layoutTitleMusic = layoutTitleMusic;
    this.layoutTransition = layoutTransition;
    this.layoutVideo = layoutVideo;
    this.listImage = listImage;
    this.listMagic = listMagic;
    this.menuLayout = menuLayout;
    this.progressCircular = progressCircular;
    this.rlAlphaView = rlAlphaView;
    this.seekBar = seekBar;
    this.textEnd = textEnd;
    this.textStart = textStart;
    this.textTitle = textTitle;
    this.textTitleMusic = textTitleMusic;
    this.videoView = videoView;
  }

  /**
   * Abstract here, so the effect on the bound views depends on the implementing class; null is
   * accepted by the annotation.
   */
  public abstract void setTitle(@Nullable LiveData<String> title);

  @Nullable
  public LiveData<String> getTitle() {
    // Returns the field as held, which is null until a value has been stored in it.
    return mTitle;
  }

  /**
   * Abstract, like setTitle; null is accepted by the annotation.
   */
  public abstract void setTitleMusic(@Nullable LiveData<String> titleMusic);

  @Nullable
  public LiveData<String> getTitleMusic() {
    return mTitleMusic;
  }

  /**
   * Abstract; null is accepted by the annotation.
   */
  public abstract void setIsVisibleOverlay(@Nullable LiveData<Boolean> isVisibleOverlay);

  @Nullable
  public LiveData<Boolean> getIsVisibleOverlay() {
    return mIsVisibleOverlay;
  }

  @NonNull
  public static EditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends its layout parameters and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<EditorActivityBinding>inflateInternal(inflater, R.layout.editor_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached tree, ready to be passed to setContentView.
    return ViewDataBinding.<EditorActivityBinding>inflateInternal(inflater, R.layout.editor_activity, null, false, component);
  }

  public static EditorActivityBinding bind(@NonNull View view) {
    // Use this when the editor view was inflated by other means; it must be the root of an
    // editor_activity tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to construct for the view.
    return (EditorActivityBinding)bind(component, view, R.layout.editor_activity);
  }
}
