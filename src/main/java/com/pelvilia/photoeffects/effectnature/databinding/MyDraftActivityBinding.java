/*
 * Gives typed access to the ad banner, close button and draft list of R.layout.my_draft_activity,
 * plus the static calls that create or attach its binding. Inflating passes this layout id to
 * ViewDataBinding.inflateInternal, and binding goes through ViewDataBinding.bind.
 * MyDraftActivityBindingImpl maps four slots and hands three of them to the constructor in
 * alphabetical field order rather than slot order.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.pelvilia.photoeffects.effectnature.R;

/**
 * Binding for my_draft_activity: the close button, the list of drafts and the banner ad.
 */
public abstract class MyDraftActivityBinding extends ViewDataBinding {
  /**
   * Slot 3 in MyDraftActivityBindingImpl, the view with id adView.
   */
  @NonNull
  public final AdView adView;

  /**
   * Slot 1, the view with id button_close.
   */
  @NonNull
  public final ImageButton buttonClose;

  /**
   * Slot 2, the view with id list_draft; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listDraft;

  /**
   * Arguments arrive as adView, buttonClose, listDraft, which MyDraftActivityBindingImpl takes
   * from slots 3, 1 and 2.
   */
  protected MyDraftActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageButton buttonClose, RecyclerView listDraft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.buttonClose = buttonClose;
    this.listDraft = listDraft;
  }

  @NonNull
  public static MyDraftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDraftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root, yet the binding wraps the layout's
    // own root LinearLayout.
    return ViewDataBinding.<MyDraftActivityBinding>inflateInternal(inflater, R.layout.my_draft_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MyDraftActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDraftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
    // root is attached.
    return ViewDataBinding.<MyDraftActivityBinding>inflateInternal(inflater, R.layout.my_draft_activity, null, false, component);
  }

  public static MyDraftActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDraftActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from my_draft_activity, or the bind lookup fails.
    return (MyDraftActivityBinding)bind(component, view, R.layout.my_draft_activity);
  }
}
