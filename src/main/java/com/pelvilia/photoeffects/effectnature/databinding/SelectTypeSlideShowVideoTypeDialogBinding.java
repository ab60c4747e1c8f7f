/*
 * Declares handles for a dialog layout holding three LinearLayout and TextView pairs named for
 * 360x640, 480x480 and 640x360, plus a TextView named recomend, along with static factories for
 * the binding. Each inflate overload resolves to ViewDataBinding.inflateInternal with
 * R.layout.select_type_slide_show_video_type_dialog, and each bind overload wraps a view tree
 * already inflated from that layout. Overloads with no component argument pass
 * DataBindingUtil.getDefaultComponent(). The seven fields are final and are set once by the
 * protected constructor from views located by a subclass.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvilia.photoeffects.effectnature.R;

public abstract class SelectTypeSlideShowVideoTypeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btSelectPic360x640;

  @NonNull
  public final TextView btSelectPic480x480;

  @NonNull
  public final TextView btSelectPic640x360;

  @NonNull
  public final LinearLayout llSelectPic360x640;

  @NonNull
  public final LinearLayout llSelectPic480x480;

  @NonNull
  public final LinearLayout llSelectPic640x360;

  @NonNull
  public final TextView recomend;

  /**
   * The seven view parameters arrive in field order. A subclass must pass each view in the
   * position of its matching field, because the TextView and LinearLayout pairs share types and a
   * swap would still compile.
   */
  protected SelectTypeSlideShowVideoTypeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btSelectPic360x640, TextView btSelectPic480x480,
      TextView btSelectPic640x360, LinearLayout llSelectPic360x640,
      LinearLayout llSelectPic480x480, LinearLayout llSelectPic640x360, TextView recomend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSelectPic360x640 = btSelectPic360x640;
    this.btSelectPic480x480 = btSelectPic480x480;
    this.btSelectPic640x360 = btSelectPic640x360;
    this.llSelectPic360x640 = llSelectPic360x640;
    this.llSelectPic480x480 = llSelectPic480x480;
    this.llSelectPic640x360 = llSelectPic640x360;
    this.recomend = recomend;
  }

  @NonNull
  public static SelectTypeSlideShowVideoTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only helps size the inflated tree, and the result is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectTypeSlideShowVideoTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectTypeSlideShowVideoTypeDialogBinding>inflateInternal(inflater, R.layout.select_type_slide_show_video_type_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SelectTypeSlideShowVideoTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectTypeSlideShowVideoTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectTypeSlideShowVideoTypeDialogBinding>inflateInternal(inflater, R.layout.select_type_slide_show_video_type_dialog, null, false, component);
  }

  @NonNull
  public static SelectTypeSlideShowVideoTypeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectTypeSlideShowVideoTypeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of select_type_slide_show_video_type_dialog.
    return (SelectTypeSlideShowVideoTypeDialogBinding)bind(component, view, R.layout.select_type_slide_show_video_type_dialog);
  }
}
