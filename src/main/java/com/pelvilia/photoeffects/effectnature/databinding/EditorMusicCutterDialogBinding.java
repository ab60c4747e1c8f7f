/*
 * Declares the typed view references for the music cutter dialog and the static ways to obtain
 * them. Every inflate form passes this layout's id to ViewDataBinding, which creates the subclass
 * registered for the layout, while bind attaches to a view already inflated from it. Forms without
 * a component argument use DataBindingUtil's default component. The layout holds no variables, so
 * the dialog code reads the range bar and buttons through these fields and handles them itself.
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

import com.jaygoo.widget.RangeSeekBar;
import com.pelvilia.photoeffects.effectnature.R;

/**
 * Binding for editor_music_cutter_dialog: the song title, the two-thumb range bar that picks the
 * start and end of the music, and the cancel and OK buttons.
 */
public abstract class EditorMusicCutterDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCancel;

  @NonNull
  public final LinearLayout layoutOk;

  @NonNull
  public final RangeSeekBar rangeBar;

  @NonNull
  public final TextView textTitleMusic;

  /**
   * Both buttons are LinearLayout, so only the parameter order tells cancel from OK.
   */
  protected EditorMusicCutterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutCancel, LinearLayout layoutOk, RangeSeekBar rangeBar,
      TextView textTitleMusic) {
    // The base class receives the root and the local field count; the subclass passes zero, since
    // no LiveData or observable is bound here.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCancel = layoutCancel;
    this.layoutOk = layoutOk;
    this.rangeBar = rangeBar;
    this.textTitleMusic = textTitleMusic;
  }

  @NonNull
  public static EditorMusicCutterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters for the dialog root; with a null parent nothing is
    // attached whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorMusicCutterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditorMusicCutterDialogBinding>inflateInternal(inflater, R.layout.editor_music_cutter_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, as a dialog content view is usually built before it
   * is shown.
   */
  @NonNull
  public static EditorMusicCutterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorMusicCutterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditorMusicCutterDialogBinding>inflateInternal(inflater, R.layout.editor_music_cutter_dialog, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the default component is used.
   */
  public static EditorMusicCutterDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorMusicCutterDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from editor_music_cutter_dialog, or the bind lookup fails.
    return (EditorMusicCutterDialogBinding)bind(component, view, R.layout.editor_music_cutter_dialog);
  }
}
