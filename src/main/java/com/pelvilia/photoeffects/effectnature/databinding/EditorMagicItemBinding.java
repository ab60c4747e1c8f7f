/*
 * Declares the typed view references for one list entry of the editor and the static ways to
 * obtain them. Inflation goes through ViewDataBinding with this layout's id, with or without a
 * parent, and binding reuses a view already inflated from the layout. Every form without a
 * component argument fills in DataBindingUtil's default component. The layout has no variables, so
 * callers only read the fields and change the views directly.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelvilia.photoeffects.effectnature.R;

/**
 * Binding for editor_magic_item, one entry of the transition, effect, filter, frame or music
 * list: a thumbnail in a card, a selected-state layer and two labels the adapter shows or hides.
 */
public abstract class EditorMagicItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialCardView layoutRoot;

  @NonNull
  public final TextView textMyMusic;

  @NonNull
  public final TextView textThemeMaxImage;

  @NonNull
  public final View viewStateSelected;

  /**
   * Nothing is looked up here; the subclass passes views found by the layout mapping, and the
   * arguments must come in the order imageView, layoutRoot, textMyMusic, textThemeMaxImage,
   * viewStateSelected.
   */
  protected EditorMagicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, MaterialCardView layoutRoot, TextView textMyMusic,
      TextView textThemeMaxImage, View viewStateSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.layoutRoot = layoutRoot;
    this.textMyMusic = textMyMusic;
    this.textThemeMaxImage = textThemeMaxImage;
    this.viewStateSelected = viewStateSelected;
  }

  /**
   * The parent supplies layout parameters for the inflated root; when it is null no attaching
   * happens even with attachToRoot true.
   */
  @NonNull
  public static EditorMagicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorMagicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditorMagicItemBinding>inflateInternal(inflater, R.layout.editor_magic_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, which suits list items that are added to their
   * parent later.
   */
  @NonNull
  public static EditorMagicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorMagicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditorMagicItemBinding>inflateInternal(inflater, R.layout.editor_magic_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as an item view being reused; the default
   * component is used.
   */
  public static EditorMagicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorMagicItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from editor_magic_item, or the bind lookup fails.
    return (EditorMagicItemBinding)bind(component, view, R.layout.editor_magic_item);
  }
}
