/*
 * Declares handles for a dialog layout with two radio buttons, radioNormal and radioHd, and cancel
 * and create MaterialButtons, together with the static factories that produce the binding. Every
 * inflate overload resolves to ViewDataBinding.inflateInternal with
 * R.layout.select_type_export_dialog, and bind wraps an existing tree from that layout. Overloads
 * lacking a component pass DataBindingUtil.getDefaultComponent().
 * SelectTypeExportDialogBindingImpl locates the four views and passes them to the protected
 * constructor.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.pelvilia.photoeffects.effectnature.R;

public abstract class SelectTypeExportDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonCreate;

  @NonNull
  public final RadioButton radioHd;

  @NonNull
  public final RadioButton radioNormal;

  /**
   * Buttons precede radios because parameters are sorted by field name; the Impl's slot indices 3,
   * 4, 2, 1 follow this order.
   */
  protected SelectTypeExportDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonCancel, MaterialButton buttonCreate,
      RadioButton radioHd, RadioButton radioNormal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonCreate = buttonCreate;
    this.radioHd = radioHd;
    this.radioNormal = radioNormal;
  }

  @NonNull
  public static SelectTypeExportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the four-argument overload with the default component, so both paths end in
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectTypeExportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectTypeExportDialogBinding>inflateInternal(inflater, R.layout.select_type_export_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SelectTypeExportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectTypeExportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<SelectTypeExportDialogBinding>inflateInternal(inflater, R.layout.select_type_export_dialog, null, false, component);
  }

  @NonNull
  public static SelectTypeExportDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectTypeExportDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectTypeExportDialogBinding)bind(component, view, R.layout.select_type_export_dialog);
  }
}
