/*
 * Exposes the email sent screen's views as typed fields: a continue button, an image, a text
 * container, three text views and two toolbar objects. The inflate overloads create a new tree
 * from R.layout.fragment_email_sent together with its binding, while bind wraps a tree already
 * inflated from that layout. All of them use the default binding component and cast the
 * ViewDataBinding result to this type. A subclass passes every reference once through the
 * protected constructor.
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

public abstract class FragmentEmailSentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button continueButton;

  @NonNull
  public final android.widget.ImageView ivEmailSent;

  @NonNull
  public final android.widget.LinearLayout llTextsContainer;

  /**
   * Unlike the widget fields, toolbar and toolbarBackButton hold objects of classes from this
   * package rather than Android views.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ToolbarBackButtonBinding toolbarBackButton;

  @NonNull
  public final android.widget.TextView tvCodeSentTitle;

  @NonNull
  public final android.widget.TextView tvEmailReview;

  @NonNull
  public final android.widget.TextView tvSendEmailAgain;

  /**
   * The eight references are stored as given in final fields, so they stay the same for the
   * binding's life.
   */
  protected FragmentEmailSentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button continueButton,
      android.widget.ImageView ivEmailSent,
      android.widget.LinearLayout llTextsContainer,
      ToolbarBinding toolbar,
      ToolbarBackButtonBinding toolbarBackButton,
      android.widget.TextView tvCodeSentTitle,
      android.widget.TextView tvEmailReview,
      android.widget.TextView tvSendEmailAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.ivEmailSent = ivEmailSent;
    this.llTextsContainer = llTextsContainer;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.tvCodeSentTitle = tvCodeSentTitle;
    this.tvEmailReview = tvEmailReview;
    this.tvSendEmailAgain = tvSendEmailAgain;
  }

  @NonNull
  public static FragmentEmailSentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentEmailSentBinding>inflateInternal(inflater, R.layout.fragment_email_sent, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmailSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEmailSentBinding bind(@NonNull View view) {
    return (FragmentEmailSentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_email_sent);
  }
}
