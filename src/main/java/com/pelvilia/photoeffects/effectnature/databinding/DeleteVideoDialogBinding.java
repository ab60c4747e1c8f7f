/*
 * Gives typed access to the views of the delete_video_dialog layout: two LinearLayout tap areas
 * and a title TextView, held in final fields that the constructor sets once. The static inflate
 * overloads create the view tree from that layout resource, and the bind overloads wrap a view
 * already inflated from it. Each path hands the layout id to ViewDataBinding, which returns the
 * concrete binding it builds for that layout.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvilia.photoeffects.effectnature.R;

public abstract class DeleteVideoDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCancel;

  @NonNull
  public final LinearLayout layoutOk;

  @NonNull
  public final TextView textTitleMusic;

  /**
   * Callers do not build this directly; the view references arrive already looked up, so the
   * public fields never change after construction.
   */
  protected DeleteVideoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutCancel, LinearLayout layoutOk, TextView textTitleMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCancel = layoutCancel;
    this.layoutOk = layoutOk;
    this.textTitleMusic = textTitleMusic;
  }

  @NonNull
  public static DeleteVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends its layout parameters and the caller must add
    // the returned root view to a parent itself.
    return ViewDataBinding.<DeleteVideoDialogBinding>inflateInternal(inflater, R.layout.delete_video_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DeleteVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached tree, so no parent layout parameters are applied
    // to the dialog root.
    return ViewDataBinding.<DeleteVideoDialogBinding>inflateInternal(inflater, R.layout.delete_video_dialog, null, false, component);
  }

  public static DeleteVideoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteVideoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a delete_video_dialog inflation; the layout id tells the
    // library which binding class to construct.
    return (DeleteVideoDialogBinding)bind(component, view, R.layout.delete_video_dialog);
  }
}
