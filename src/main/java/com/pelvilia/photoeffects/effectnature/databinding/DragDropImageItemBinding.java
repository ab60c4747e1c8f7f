/*
 * Gives typed access to the views of the drag_drop_image_item layout: a StableAspectLayout root
 * holding an ImageView and two ImageButtons, one for dragging and one for more actions. The
 * constructor stores them in final fields that never change afterwards. The static inflate
 * overloads build a tree from the layout resource, and the bind overloads wrap a view already
 * inflated from it, such as a recycled row. In each case the layout id handed to ViewDataBinding
 * selects the concrete binding that is returned.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.view.StableAspectLayout;

public abstract class DragDropImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonDragDrop;

  @NonNull
  public final ImageButton buttonMore;

  @NonNull
  public final ImageView imageView;

  /**
   * The root of each item, taken from slot 0 by the implementation below.
   */
  @NonNull
  public final StableAspectLayout layoutRoot;

  /**
   * The references come in already resolved; _localFieldCount is the number of observed fields the
   * base class tracks.
   */
  protected DragDropImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonDragDrop, ImageButton buttonMore, ImageView imageView,
      StableAspectLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDragDrop = buttonDragDrop;
    this.buttonMore = buttonMore;
    this.imageView = imageView;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public static DragDropImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, pass the parent with attachToRoot false so the row gets the parent's layout
    // parameters without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DragDropImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the supplied component, which the three-argument overload fills with DataBindingUtil's
    // default, null unless one was set.
    return ViewDataBinding.<DragDropImageItemBinding>inflateInternal(inflater, R.layout.drag_drop_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static DragDropImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DragDropImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached item with no parent layout parameters.
    return ViewDataBinding.<DragDropImageItemBinding>inflateInternal(inflater, R.layout.drag_drop_image_item, null, false, component);
  }

  public static DragDropImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DragDropImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a drag_drop_image_item tree; the layout id tells the library
    // which binding to construct.
    return (DragDropImageItemBinding)bind(component, view, R.layout.drag_drop_image_item);
  }
}
