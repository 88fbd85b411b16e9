/*
 * Abstract data binding for the bottom_sheet_selector_audio_player layout, exposing its audio and
 * subtitle RecyclerViews as final fields that a subclass fills. inflate builds a new view tree and
 * bind wraps one already inflated; both go through the default DataBindingComponent.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.R;

public abstract class BottomSheetSelectorAudioPlayerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerAudio;

  @NonNull
  public final RecyclerView recyclerSubtitles;

  protected BottomSheetSelectorAudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerAudio, RecyclerView recyclerSubtitles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerAudio = recyclerAudio;
    this.recyclerSubtitles = recyclerSubtitles;
  }

  @NonNull
  public static BottomSheetSelectorAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BottomSheetSelectorAudioPlayerBinding>inflateInternal(inflater, R.layout.bottom_sheet_selector_audio_player, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetSelectorAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it unattached, so the caller must place getRoot()
    // in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static BottomSheetSelectorAudioPlayerBinding bind(@NonNull View view) {
    // The layout id tells the data binding library which binding class to build for the view; the
    // result is cast to this type.
    return (BottomSheetSelectorAudioPlayerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_selector_audio_player);
  }
}
