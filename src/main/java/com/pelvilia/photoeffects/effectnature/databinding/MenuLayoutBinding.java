package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvilia.photoeffects.effectnature.R;

/**
 * Binding for menu_layout, the editor's bottom menu inflated by view.MenuLayout: one item each
 * for Edit, Frame, Filter and Music.
 */
public abstract class MenuLayoutBinding extends ViewDataBinding {
  /**
   * All four items share one type, so only constructor order keeps each field on the right view.
   */
  @NonNull
  public final LinearLayout menuEdit;

  @NonNull
  public final LinearLayout menuFilter;

  @NonNull
  public final LinearLayout menuFrame;

  @NonNull
  public final LinearLayout menuMusic;

  /**
   * All four items are LinearLayout; the alphabetical order (edit, filter, frame, music)
   * differs from the slot order (edit, frame, filter, music).
   */
  protected MenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout menuEdit, LinearLayout menuFilter, LinearLayout menuFrame,
      LinearLayout menuMusic) {
    // The fields are assigned after super returns, so ViewDataBinding's constructor never sees
    // them set.
    super(_bindingComponent, _root, _localFieldCount);
    this.menuEdit = menuEdit;
    this.menuFilter = menuFilter;
    this.menuFrame = menuFrame;
    this.menuMusic = menuMusic;
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument is only a cast; the layout id must be menu_layout for the result to be
    // this class.
    return ViewDataBinding.<MenuLayoutBinding>inflateInternal(inflater, R.layout.menu_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with no parent and attachToRoot false, so no container
    // layout params apply.
    return ViewDataBinding.<MenuLayoutBinding>inflateInternal(inflater, R.layout.menu_layout, null, false, component);
  }

  public static MenuLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from menu_layout and does not inflate one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from menu_layout, or the bind lookup fails.
    return (MenuLayoutBinding)bind(component, view, R.layout.menu_layout);
  }
}
