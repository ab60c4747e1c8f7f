/*
 * Declares handles for the player screen's views: an ad banner, a close button and header bar,
 * share and title text, a delete row and a BrightcoveExoPlayerTextureVideoView. The static inflate
 * overloads all reach ViewDataBinding.inflateInternal with R.layout.player_activity, and bind
 * attaches to a view tree already inflated from that layout. Those without a component argument
 * use DataBindingUtil.getDefaultComponent(). PlayerActivityBindingImpl locates each view and
 * supplies it to the protected constructor, after which the fields never change.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brightcove.player.view.BrightcoveExoPlayerTextureVideoView;
import com.google.android.gms.ads.AdView;
import com.pelvilia.photoeffects.effectnature.R;

public abstract class PlayerActivityBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final RelativeLayout layoutCloseSave;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final BrightcoveExoPlayerTextureVideoView videoView;

  /**
   * Seven view parameters follow the three base ones, in the same alphabetical order as the
   * fields; a caller passing views in layout order would mismatch them.
   */
  protected PlayerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageButton buttonClose, RelativeLayout layoutCloseSave,
      LinearLayout layoutDelete, TextView textShare, TextView textTitle,
      BrightcoveExoPlayerTextureVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.buttonClose = buttonClose;
    this.layoutCloseSave = layoutCloseSave;
    this.layoutDelete = layoutDelete;
    this.textShare = textShare;
    this.textTitle = textTitle;
    this.videoView = videoView;
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerActivityBinding>inflateInternal(inflater, R.layout.player_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root's layout parameters unresolved until it is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerActivityBinding>inflateInternal(inflater, R.layout.player_activity, null, false, component);
  }

  @NonNull
  public static PlayerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root produced from player_activity for this cast to succeed.
    return (PlayerActivityBinding)bind(component, view, R.layout.player_activity);
  }
}
