/*
 * Declares the chapter info screen's view references and its one bindable variable, an
 * AppResource, whose setter is left to the subclass that does the mapping. Each final field holds
 * a view of activity_chapter_info found by id. Callers get an instance in one of two ways: inflate
 * builds that layout, and bind wraps a view already inflated from it. Both use the default binding
 * component.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normevik.R;

public abstract class ActivityChapterInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView assetInfoImage;

  @NonNull
  public final android.widget.TextView cast;

  @NonNull
  public final android.widget.TextView expire;

  @NonNull
  public final android.widget.TextView expireDate;

  @NonNull
  public final android.widget.TextView infoExtra;

  @NonNull
  public final android.widget.ImageView infoPrLevelIcon;

  @NonNull
  public final android.widget.TextView infoTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView options;

  @NonNull
  public final android.widget.RatingBar rating;

  @NonNull
  public final android.widget.LinearLayout reminderButton;

  @NonNull
  public final android.widget.ImageView reminderIcon;

  @NonNull
  public final android.widget.TextView reminderText;

  @NonNull
  public final android.widget.Button seeButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView similarContentRecycler;

  @NonNull
  public final android.widget.TextView similarContentTitle;

  @NonNull
  public final android.widget.TextView text;

  /**
   * Written only through the subclass's setAppResource; it is null until set, and the getter
   * returns it as stored.
   */
  @Bindable
  protected com.galnevex.common.domain.styles.AppResource mAppResource;

  /**
   * The local field count is the number of observable fields the subclass watches. The view
   * arguments arrive in the same order as the fields above and are stored unchanged.
   */
  protected ActivityChapterInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView assetInfoImage,
      android.widget.TextView cast,
      android.widget.TextView expire,
      android.widget.TextView expireDate,
      android.widget.TextView infoExtra,
      android.widget.ImageView infoPrLevelIcon,
      android.widget.TextView infoTitle,
      androidx.recyclerview.widget.RecyclerView options,
      android.widget.RatingBar rating,
      android.widget.LinearLayout reminderButton,
      android.widget.ImageView reminderIcon,
      android.widget.TextView reminderText,
      android.widget.Button seeButton,
      androidx.recyclerview.widget.RecyclerView similarContentRecycler,
      android.widget.TextView similarContentTitle,
      android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetInfoImage = assetInfoImage;
    this.cast = cast;
    this.expire = expire;
    this.expireDate = expireDate;
    this.infoExtra = infoExtra;
    this.infoPrLevelIcon = infoPrLevelIcon;
    this.infoTitle = infoTitle;
    this.options = options;
    this.rating = rating;
    this.reminderButton = reminderButton;
    this.reminderIcon = reminderIcon;
    this.reminderText = reminderText;
    this.seeButton = seeButton;
    this.similarContentRecycler = similarContentRecycler;
    this.similarContentTitle = similarContentTitle;
    this.text = text;
  }

  /**
   * The subclass stores the value, sets its dirty bit, notifies listeners of property id 1 and
   * requests a rebind.
   */
  public abstract void setAppResource(@Nullable com.galnevex.common.domain.styles.AppResource appResource);

  @Nullable
  public com.galnevex.common.domain.styles.AppResource getAppResource() {
    return mAppResource;
  }

  @NonNull
  public static ActivityChapterInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The root only supplies layout parameters unless attachToRoot is true, in which case the
    // inflated view is also added to it.
    return ViewDataBinding.<ActivityChapterInfoBinding>inflateInternal(inflater, R.layout.activity_chapter_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChapterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must place the returned root itself, for
    // instance as an activity's content view.
    return inflate(inflater, null, false);
  }

  public static ActivityChapterInfoBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_chapter_info for the cast to hold.
    return (ActivityChapterInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_chapter_info);
  }
}
