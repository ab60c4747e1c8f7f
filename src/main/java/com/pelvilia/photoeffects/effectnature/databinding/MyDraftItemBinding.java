/*
 * Gives typed access to the four views of R.layout.my_draft_item, plus the static calls that
 * create or attach its binding. All inflate overloads pass this layout id to
 * ViewDataBinding.inflateInternal. The bind overloads go through ViewDataBinding.bind and cast its
 * result to this type. Each field is final and assigned once in the constructor.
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

/**
 * Typed views for R.layout.my_draft_item: a delete button, an edit button, a cover image and the
 * CardView root.
 */
public abstract class MyDraftItemBinding extends ViewDataBinding {
  /**
   * The binding sets no click listener on this button or on buttonEdit; it only holds the
   * references.
   */
  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonEdit;

  /**
   * ImageButton extends ImageView, so an ImageButton passed here by mistake would also compile.
   */
  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final CardView layoutRoot;

  /**
   * The parameters are in alphabetical field order; both buttons are ImageButton, so a
   * swap would compile and mislabel them.
   */
  protected MyDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonDelete, ImageButton buttonEdit, ImageView imageAvatar, CardView layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.imageAvatar = imageAvatar;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public static MyDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root, but the binding still wraps the item's own
    // root view.
    return ViewDataBinding.<MyDraftItemBinding>inflateInternal(inflater, R.layout.my_draft_item, root, attachToRoot, component);
  }

  @NonNull
  public static MyDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_ attributes give no LayoutParams until the item is added
    // to one.
    return ViewDataBinding.<MyDraftItemBinding>inflateInternal(inflater, R.layout.my_draft_item, null, false, component);
  }

  public static MyDraftItemBinding bind(@NonNull View view) {
    // Binds an already inflated my_draft_item view with the default component, which is null
    // unless DataBindingUtil.setDefaultComponent was called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDraftItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from my_draft_item, or the bind lookup fails.
    return (MyDraftItemBinding)bind(component, view, R.layout.my_draft_item);
  }
}
