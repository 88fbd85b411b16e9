/*
 * Exposes the avatar screen's RecyclerView and a nested back-button toolbar binding as typed
 * fields, plus factories that inflate R.layout.fragment_avatars or bind an existing view. Every
 * factory uses the default binding component and casts to this type. A subclass supplies both
 * final fields once through the protected constructor.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class FragmentAvatarsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView avatarsConatainer;

  /**
   * The toolbar is a nested binding object, not a view, so its own views and pending state live in
   * that object.
   */
  @NonNull
  public final ToolbarBackButtonBinding toolbar;

  protected FragmentAvatarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView avatarsConatainer,
      ToolbarBackButtonBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarsConatainer = avatarsConatainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentAvatarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentAvatarsBinding>inflateInternal(inflater, R.layout.fragment_avatars, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAvatarsBinding bind(@NonNull View view) {
    return (FragmentAvatarsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_avatars);
  }
}
