/*
 * Gives typed access to the views of the editor_music_dialog layout (two image buttons, a search
 * field, a bar layout, a RecyclerView and a title text) and provides static factories that build
 * an instance. A factory either inflates that layout or attaches to a view that is already
 * inflated. Every factory ends in the ViewDataBinding base helpers with
 * R.layout.editor_music_dialog, and those helpers produce the concrete subclass that receives the
 * views. The fields are final, so they are fixed once the constructor returns.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvilia.photoeffects.effectnature.R;

public abstract class EditorMusicDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final RelativeLayout layoutCloseSave;

  @NonNull
  public final RecyclerView listMusics;

  @NonNull
  public final TextView textTitle;

  /**
   * Only subclasses call this; each view is stored exactly as received, and _localFieldCount goes
   * unchanged to the base class, where the implementation passes 0 because nothing in this layout
   * is observed.
   */
  protected EditorMusicDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonAdd, ImageButton buttonClose, EditText editSearch,
      RelativeLayout layoutCloseSave, RecyclerView listMusics, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAdd = buttonAdd;
    this.buttonClose = buttonClose;
    this.editSearch = editSearch;
    this.layoutCloseSave = layoutCloseSave;
    this.listMusics = listMusics;
    this.textTitle = textTitle;
  }

  @NonNull
  public static EditorMusicDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, so callers without a custom component need
    // not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorMusicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditorMusicDialogBinding>inflateInternal(inflater, R.layout.editor_music_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EditorMusicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must place it in a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorMusicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditorMusicDialogBinding>inflateInternal(inflater, R.layout.editor_music_dialog, null, false, component);
  }

  public static EditorMusicDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorMusicDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for R.layout.editor_music_dialog and the result is cast,
    // so the view passed in must be the root of that layout.
    return (EditorMusicDialogBinding)bind(component, view, R.layout.editor_music_dialog);
  }
}
