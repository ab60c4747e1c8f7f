/*
 * Exposes the views of one saved-item card, an avatar image, a play button, a delete button and
 * the card itself, as final fields, plus static ways to obtain the binding. Each inflate overload
 * delegates to ViewDataBinding.inflateInternal with R.layout.my_saved_item, and bind adopts a view
 * already inflated from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). MySavedItemBindingImpl finds the views and calls the
 * protected constructor.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvilia.photoeffects.effectnature.R;

public abstract class MySavedItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonPlay;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final CardView layoutRoot;

  /**
   * Parameters arrive alphabetically by field name, which is why MySavedItemBindingImpl passes its
   * slots in 3, 2, 1, 0 order.
   */
  protected MySavedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonDelete, ImageButton buttonPlay, ImageView imageAvatar,
      CardView layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDelete = buttonDelete;
    this.buttonPlay = buttonPlay;
    this.imageAvatar = imageAvatar;
    this.layoutRoot = layoutRoot;
  }

  /**
   * With attachToRoot false, root is used only to resolve the card's layout parameters, and the
   * inflated card is not added to it.
   */
  @NonNull
  public static MySavedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MySavedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MySavedItemBinding>inflateInternal(inflater, R.layout.my_saved_item, root, attachToRoot, component);
  }

  @NonNull
  public static MySavedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MySavedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MySavedItemBinding>inflateInternal(inflater, R.layout.my_saved_item, null, false, component);
  }

  @NonNull
  public static MySavedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MySavedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Yields a MySavedItemBinding only when view comes from my_saved_item; the result is cast
    // without further checks here.
    return (MySavedItemBinding)bind(component, view, R.layout.my_saved_item);
  }
}
