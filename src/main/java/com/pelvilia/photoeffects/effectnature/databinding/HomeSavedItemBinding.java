/*
 * Holds typed references to the two views of R.layout.home_saved_item, plus the static calls that
 * create or attach its binding. Inflating passes this layout id to
 * ViewDataBinding.inflateInternal, and binding goes through ViewDataBinding.bind.
 * HomeSavedItemBindingImpl is the shown subclass that supplies the final fields from mapped slots.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvilia.photoeffects.effectnature.R;

/**
 * Binding for home_saved_item, one saved video on the home screen's horizontal strip: a cover image in a
 * clickable CardView.
 */
public abstract class HomeSavedItemBinding extends ViewDataBinding {
  /**
   * Supplied from mapped slot 1, image_avatar, the only view this layout maps by id.
   */
  @NonNull
  public final ImageView imageAvatar;

  /**
   * Supplied from slot 0, the root view itself, whose tag is cleared after mapping.
   */
  @NonNull
  public final CardView layoutRoot;

  /**
   * The shown subclass passes 0 observed local fields, since nothing in the layout is bound to
   * data.
   */
  protected HomeSavedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageAvatar, CardView layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public static HomeSavedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSavedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the item joins root, but the binding wraps the card, not the parent.
    return ViewDataBinding.<HomeSavedItemBinding>inflateInternal(inflater, R.layout.home_saved_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeSavedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSavedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the card's layout_ attributes are dropped and it gets
    // LayoutParams only once it is added to a parent.
    return ViewDataBinding.<HomeSavedItemBinding>inflateInternal(inflater, R.layout.home_saved_item, null, false, component);
  }

  public static HomeSavedItemBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeSavedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from home_saved_item, or the bind lookup fails.
    return (HomeSavedItemBinding)bind(component, view, R.layout.home_saved_item);
  }
}
