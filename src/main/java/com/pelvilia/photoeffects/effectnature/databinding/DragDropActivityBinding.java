/*
 * Gives typed access to the views of the drag_drop_activity layout: a LoadingViewLayout root, a
 * RelativeLayout bar with a close ImageButton and title, a button for adding pictures, an
 * RvcCustomize image list, a LinearLayout for moving on to the editor, and an AdView. Each is held
 * in a final field that the constructor sets once. The static inflate overloads build the tree
 * from the layout resource, and the bind overloads wrap a view already inflated from it. In both
 * cases the layout id passed to ViewDataBinding selects the concrete binding that is returned.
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

import com.google.android.gms.ads.AdView;
import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.view.LoadingViewLayout;
import com.pelvilia.photoeffects.effectnature.view.RvcCustomize;

public abstract class DragDropActivityBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton buttonAddMorePictures;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final RelativeLayout layoutCloseSave;

  @NonNull
  public final LinearLayout layoutNavigateEditor;

  /**
   * This is the root of the inflated tree, taken from slot 0 by the implementation below.
   */
  @NonNull
  public final LoadingViewLayout layoutRoot;

  @NonNull
  public final RvcCustomize listImage;

  @NonNull
  public final TextView textTitle;

  /**
   * The references come in already resolved, so these fields stay fixed for the life of the
   * binding; _localFieldCount is the number of observed fields the base class tracks.
   */
  protected DragDropActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageButton buttonAddMorePictures, ImageButton buttonClose,
      RelativeLayout layoutCloseSave, LinearLayout layoutNavigateEditor,
      LoadingViewLayout layoutRoot, RvcCustomize listImage, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.buttonAddMorePictures = buttonAddMorePictures;
    this.buttonClose = buttonClose;
    this.layoutCloseSave = layoutCloseSave;
    this.layoutNavigateEditor = layoutNavigateEditor;
    this.layoutRoot = layoutRoot;
    this.listImage = listImage;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DragDropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DragDropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends its layout parameters and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<DragDropActivityBinding>inflateInternal(inflater, R.layout.drag_drop_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DragDropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DragDropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached tree, as when a whole activity content view is
    // built before setContentView.
    return ViewDataBinding.<DragDropActivityBinding>inflateInternal(inflater, R.layout.drag_drop_activity, null, false, component);
  }

  public static DragDropActivityBinding bind(@NonNull View view) {
    // Use this when the view was inflated by other means; it must be the root of a
    // drag_drop_activity tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DragDropActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to construct for the view.
    return (DragDropActivityBinding)bind(component, view, R.layout.drag_drop_activity);
  }
}
