/*
 * Exposes the dialog layout selector_custom_audio_player_dialog through public final fields: a
 * close ImageButton, two RecyclerViews, a plain separator View and a subtitles title TextView.
 * Static inflate and bind entry points pass that layout id to ViewDataBinding, which returns the
 * concrete subclass that maps the views and calls the protected constructor. There are no bindable
 * variables here, so the list adapters and the visibility of the separator and title must be
 * managed by the holder. Each list row can use ItemSubtitleSelectorBinding.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public abstract class SelectorCustomAudioPlayerDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton close;

  @NonNull
  public final RecyclerView recyclerAudio;

  @NonNull
  public final RecyclerView recyclerSubtitles;

  @NonNull
  public final View subtitleSeparator;

  @NonNull
  public final TextView subtitlesTitle;

  /**
   * Parameters arrive in declaration order (close, audio list, subtitle list, separator, title),
   * so the subclass must pass its mapped views in the same order.
   */
  protected SelectorCustomAudioPlayerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton close, RecyclerView recyclerAudio, RecyclerView recyclerSubtitles, View subtitleSeparator, TextView subtitlesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.recyclerAudio = recyclerAudio;
    this.recyclerSubtitles = recyclerSubtitles;
    this.subtitleSeparator = subtitleSeparator;
    this.subtitlesTitle = subtitlesTitle;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static SelectorCustomAudioPlayerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectorCustomAudioPlayerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectorCustomAudioPlayerDialogBinding>inflateInternal(inflater, R.layout.selector_custom_audio_player_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root, for example by setting
   * it as a dialog's content.
   */
  @NonNull
  public static SelectorCustomAudioPlayerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectorCustomAudioPlayerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SelectorCustomAudioPlayerDialogBinding>inflateInternal(inflater, R.layout.selector_custom_audio_player_dialog, null, false, component);
  }

  /**
   * Expects a view inflated from selector_custom_audio_player_dialog.
   */
  public static SelectorCustomAudioPlayerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectorCustomAudioPlayerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectorCustomAudioPlayerDialogBinding)bind(component, view, R.layout.selector_custom_audio_player_dialog);
  }
}
