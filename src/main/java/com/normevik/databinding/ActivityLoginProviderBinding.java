/*
 * Typed holder for the login-provider layout. It holds an included back-button toolbar binding, a
 * ConstraintLayout and a WebView, which the protected constructor assigns once from views a
 * subclass has mapped. The static inflate and bind methods cast the runtime's result for
 * activity_login_provider to this type. The overloads without a binding component use
 * DataBindingUtil's default.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginProviderBinding extends ViewDataBinding {
    @NonNull
    public final com.normevik.databinding.ToolbarBackButtonBinding toolbarBackButton;
    /**
     * Unlike toolbarBackButton, this is a plain view rather than a child binding.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolbarLayout;
    @NonNull
    public final android.webkit.WebView webView;
    /**
     * _localFieldCount goes to ViewDataBinding to size its change-listener slots.
     */
    protected ActivityLoginProviderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.normevik.databinding.ToolbarBackButtonBinding toolbarBackButton
        , androidx.constraintlayout.widget.ConstraintLayout toolbarLayout
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBackButton = toolbarBackButton;
        this.toolbarLayout = toolbarLayout;
        this.webView = webView;
    }
    /**
     * Keeps the caller's parent and attach flag and uses the default binding component.
     */
    public static ActivityLoginProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityLoginProviderBinding)ViewDataBinding.inflateInternal(inflater, com.normevik.R.layout.activity_login_provider, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller adds the root view itself.
     */
    public static ActivityLoginProviderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityLoginProviderBinding)ViewDataBinding.inflateInternal(inflater, com.normevik.R.layout.activity_login_provider, null, false, bindingComponent);
    }
    /**
     * The view should come from activity_login_provider; the layout id passed below tells the
     * runtime which binding to build.
     */
    public static ActivityLoginProviderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginProviderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityLoginProviderBinding)bind(bindingComponent, view, com.normevik.R.layout.activity_login_provider);
    }
}
