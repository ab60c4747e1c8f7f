/*
 * Gives typed access to the views of one editor_music_item row: an avatar image inside a CardView,
 * a RelativeLayout root, and three texts for song, artist and duration. It also provides static
 * factories that inflate that layout or attach to an existing view. Every factory ends in the
 * ViewDataBinding helpers with R.layout.editor_music_item, and no variables are declared, so the
 * class holds only final view references.
 */
package com.pelvilia.photoeffects.effectnature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvilia.photoeffects.effectnature.R;

public abstract class EditorMusicItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final CardView layoutAvatar;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textArtist;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textSong;

  /**
   * layoutRoot receives slot 0 of the mapped bindings, which is the inflated root itself, so it is
   * the same object getRoot() returns.
   */
  protected EditorMusicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageAvatar, CardView layoutAvatar, RelativeLayout layoutRoot, TextView textArtist,
      TextView textDuration, TextView textSong) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.layoutAvatar = layoutAvatar;
    this.layoutRoot = layoutRoot;
    this.textArtist = textArtist;
    this.textDuration = textDuration;
    this.textSong = textSong;
  }

  @NonNull
  public static EditorMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the row's own layout params be resolved against it, while attachToRoot
    // false leaves adding the view to the caller, for example a RecyclerView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditorMusicItemBinding>inflateInternal(inflater, R.layout.editor_music_item, root, attachToRoot, component);
  }

  @NonNull
  public static EditorMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params declared on the row's root are not resolved against any
    // container.
    return ViewDataBinding.<EditorMusicItemBinding>inflateInternal(inflater, R.layout.editor_music_item, null, false, component);
  }

  public static EditorMusicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorMusicItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Must receive the root of an editor_music_item view, because the base lookup uses that layout
    // id and the result is cast.
    return (EditorMusicItemBinding)bind(component, view, R.layout.editor_music_item);
  }
}
