/*
 * Declares the typed view holder for the custom-image info layout. It has five public final
 * references: three included child bindings and two plain views, a TabLayout and a ViewPager. The
 * protected constructor sets them once and is called by a concrete subclass with views it has
 * already mapped. The static inflate and bind methods cast the runtime's result to this type, and
 * the overloads without a binding component pass DataBindingUtil's default one.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInfoCustomImageBinding extends ViewDataBinding {
    @NonNull
    public final com.normevik.databinding.ImageToolbarBinding imageToolbarLayout;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final com.normevik.databinding.ToolbarCollapsingCustomInfoPageBinding toolbarInfoPageLayout;
    @NonNull
    public final com.normevik.databinding.ToolbarBackButtonBinding toolbarLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its change-listener slots by it. The
     * subclass passes one per observed child binding.
     */
    protected ActivityInfoCustomImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.normevik.databinding.ImageToolbarBinding imageToolbarLayout
        , com.google.android.material.tabs.TabLayout tabLayout
        , com.normevik.databinding.ToolbarCollapsingCustomInfoPageBinding toolbarInfoPageLayout
        , com.normevik.databinding.ToolbarBackButtonBinding toolbarLayout
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageToolbarLayout = imageToolbarLayout;
        this.tabLayout = tabLayout;
        this.toolbarInfoPageLayout = toolbarInfoPageLayout;
        this.toolbarLayout = toolbarLayout;
        this.viewPager = viewPager;
    }
    /**
     * Keeps the caller's parent and attach flag, so the inflated view can be attached to that
     * parent as it inflates.
     */
    public static ActivityInfoCustomImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInfoCustomImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id fixes which layout is inflated, and the result is cast to this abstract
        // type.
        return (ActivityInfoCustomImageBinding)ViewDataBinding.inflateInternal(inflater, com.normevik.R.layout.activity_info_custom_image, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static ActivityInfoCustomImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInfoCustomImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityInfoCustomImageBinding)ViewDataBinding.inflateInternal(inflater, com.normevik.R.layout.activity_info_custom_image, null, false, bindingComponent);
    }
    /**
     * The view should come from activity_info_custom_image; that layout id is passed to the
     * runtime to pick the binding for it.
     */
    public static ActivityInfoCustomImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInfoCustomImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityInfoCustomImageBinding)bind(bindingComponent, view, com.normevik.R.layout.activity_info_custom_image);
    }
}
