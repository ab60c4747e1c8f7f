/*
 * Holds typed references to the views of the home_activity layout: an ad banner, two TextViews
 * named btSelectPic360x640 and btSelectPic640x360, two LinearLayouts, the RecyclerViews rcvDraft
 * and rcvSaved, and textMoreDraft and textMoreSaved. It also provides static factories that
 * inflate that layout or attach to an existing view. The layout declares no variables, so the
 * class has only final view fields, a protected constructor for the implementation, and factories
 * that all reach ViewDataBinding helpers with R.layout.home_activity.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.pelvilia.photoeffects.effectnature.R;

public abstract class HomeActivityBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView btSelectPic360x640;

  @NonNull
  public final TextView btSelectPic640x360;

  @NonNull
  public final LinearLayout llSlideShow;

  @NonNull
  public final LinearLayout llVideoMaker;

  @NonNull
  public final RecyclerView rcvDraft;

  @NonNull
  public final RecyclerView rcvSaved;

  @NonNull
  public final TextView textMoreDraft;

  @NonNull
  public final TextView textMoreSaved;

  /**
   * Stores each view exactly as passed; parameters of the same type can be swapped without a
   * compile error (btSelectPic360x640 and btSelectPic640x360 are both TextView, as are rcvDraft
   * and rcvSaved), so a subclass must keep this order.
   */
  protected HomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, TextView btSelectPic360x640, TextView btSelectPic640x360,
      LinearLayout llSlideShow, LinearLayout llVideoMaker, RecyclerView rcvDraft,
      RecyclerView rcvSaved, TextView textMoreDraft, TextView textMoreSaved) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btSelectPic360x640 = btSelectPic360x640;
    this.btSelectPic640x360 = btSelectPic640x360;
    this.llSlideShow = llSlideShow;
    this.llVideoMaker = llVideoMaker;
    this.rcvDraft = rcvDraft;
    this.rcvSaved = rcvSaved;
    this.textMoreDraft = textMoreDraft;
    this.textMoreSaved = textMoreSaved;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true, the tree is added to root and
    // the binding is still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeActivityBinding>inflateInternal(inflater, R.layout.home_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place the returned root, for example as activity
    // content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout params on the root view are not
    // resolved against any container.
    return ViewDataBinding.<HomeActivityBinding>inflateInternal(inflater, R.layout.home_activity, null, false, component);
  }

  public static HomeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of home_activity, because the base lookup uses that
    // layout id and the result is cast.
    return (HomeActivityBinding)bind(component, view, R.layout.home_activity);
  }
}
