/*
 * Declares the typed view handles for the saved-items screen layout and the static entry points
 * that create a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.my_saved_activity, and bind wraps a view tree already inflated from that layout.
 * The overloads with no component argument pass DataBindingUtil.getDefaultComponent(). The five
 * view fields are final and are filled once by the protected constructor, which
 * MySavedActivityBindingImpl calls after locating the views.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.pelvilia.photoeffects.effectnature.R;

public abstract class MySavedActivityBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final RelativeLayout layoutCloseSave;

  @NonNull
  public final RecyclerView listSaved;

  @NonNull
  public final TextView textTitle;

  /**
   * _localFieldCount sizes the base class's table of observed fields; MySavedActivityBindingImpl
   * passes 0.
   */
  protected MySavedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageButton buttonClose, RelativeLayout layoutCloseSave,
      RecyclerView listSaved, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.buttonClose = buttonClose;
    this.layoutCloseSave = layoutCloseSave;
    this.listSaved = listSaved;
    this.textTitle = textTitle;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static MySavedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MySavedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MySavedActivityBinding>inflateInternal(inflater, R.layout.my_saved_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MySavedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MySavedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout's root layout parameters are not applied against any
    // container.
    return ViewDataBinding.<MySavedActivityBinding>inflateInternal(inflater, R.layout.my_saved_activity, null, false, component);
  }

  @NonNull
  public static MySavedActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MySavedActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a my_saved_activity tree.
    return (MySavedActivityBinding)bind(component, view, R.layout.my_saved_activity);
  }
}
