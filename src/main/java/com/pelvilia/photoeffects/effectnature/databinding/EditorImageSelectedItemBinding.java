/*
 * Declares the typed view references for one selected-photo item and the static ways to obtain
 * them: inflating the layout, with or without a parent, or binding a view already inflated from
 * it. The forms that take no component pass DataBindingUtil's default component, and all of them
 * hand the work to ViewDataBinding, which builds the subclass registered for this layout. No
 * variables or expressions exist here, so the binding serves only as a holder of found views.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelvilia.photoeffects.effectnature.R;

/**
 * Binding for editor_image_selected_item, one photo of the editor's strip: the photo, a card
 * whose stroke marks the selected item, and a foreground image laid over the selected one.
 */
public abstract class EditorImageSelectedItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageForeground;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout layoutRoot;

  /**
   * Subclasses pass views already found by the layout mapping; nothing is looked up here, so the
   * arguments must come in the order cardView, imageForeground, imageView, layoutRoot.
   */
  protected EditorImageSelectedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ImageView imageForeground, ImageView imageView,
      RelativeLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageForeground = imageForeground;
    this.imageView = imageView;
    this.layoutRoot = layoutRoot;
  }

  /**
   * The parent also supplies layout parameters for the inflated root; with a null parent nothing
   * is attached, whatever attachToRoot says.
   */
  @NonNull
  public static EditorImageSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorImageSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditorImageSelectedItemBinding>inflateInternal(inflater, R.layout.editor_image_selected_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root gets its layout parameters only when it is
   * later added to one.
   */
  @NonNull
  public static EditorImageSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorImageSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditorImageSelectedItemBinding>inflateInternal(inflater, R.layout.editor_image_selected_item, null, false, component);
  }

  /**
   * For a view inflated earlier from this layout; the default component is used.
   */
  public static EditorImageSelectedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorImageSelectedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from editor_image_selected_item, or the bind lookup fails.
    return (EditorImageSelectedItemBinding)bind(component, view, R.layout.editor_image_selected_item);
  }
}
