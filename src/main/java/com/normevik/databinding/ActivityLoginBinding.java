/*
 * Typed holder for the login layout. It has seventeen public final references to the layout's text
 * views, inputs, buttons, containers and two child bindings (loading and toolbar). The protected
 * constructor assigns them once from views a subclass has already mapped. The static inflate and
 * bind methods cast what the data binding runtime returns for activity_login to this type. The
 * overloads without a binding component use DataBindingUtil's default.
 */
package com.normevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView accessISP;
    @NonNull
    public final Button btLogin;
    @NonNull
    public final Button btRegister;
    @NonNull
    public final Button btSignUp;
    @NonNull
    public final ConstraintLayout constraintAreYouNew;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final ConstraintLayout constraintWelcome;
    @NonNull
    public final TextInputEditText etPassword;
    @NonNull
    public final TextInputLayout etPasswordLayout;
    /**
     * etUser is a plain EditText, while the password uses the Material TextInputEditText with a
     * separate TextInputLayout field.
     */
    @NonNull
    public final EditText etUser;
    /**
     * The subclass registers this binding as a contained child and forwards invalidation,
     * lifecycle owner and execution to it.
     */
    @NonNull
    public final com.normevik.databinding.LoadingBinding loadingLayout;
    /**
     * The subclass builds this binding with ToolbarBinding.bind from a view found by id. It passes
     * null when that view was not mapped, and it never registers this binding as a child.
     */
    @NonNull
    public final com.normevik.databinding.ToolbarBinding toolbar;
    @NonNull
    public final TextView tvLoginForgot;
    @NonNull
    public final TextView tvQuestionNewUser;
    @NonNull
    public final TextView tvWelcome;
    @NonNull
    public final TextView tvWelcomeDescription;
    @NonNull
    public final TextView tvtextNewUser;
    /**
     * The view parameters are sorted by name, not by their place in the layout, so the subclass
     * must cast the matching slot for each one.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView accessISP
        , Button btLogin
        , Button btRegister
        , Button btSignUp
        , ConstraintLayout constraintAreYouNew
        , ConstraintLayout constraintContainer
        , ConstraintLayout constraintWelcome
        , TextInputEditText etPassword
        , TextInputLayout etPasswordLayout
        , EditText etUser
        , com.normevik.databinding.LoadingBinding loadingLayout
        , com.normevik.databinding.ToolbarBinding toolbar
        , TextView tvLoginForgot
        , TextView tvQuestionNewUser
        , TextView tvWelcome
        , TextView tvWelcomeDescription
        , TextView tvtextNewUser
    ) {
        // Hands the local field count to ViewDataBinding before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.accessISP = accessISP;
        this.btLogin = btLogin;
        this.btRegister = btRegister;
        this.btSignUp = btSignUp;
        this.constraintAreYouNew = constraintAreYouNew;
        this.constraintContainer = constraintContainer;
        this.constraintWelcome = constraintWelcome;
        this.etPassword = etPassword;
        this.etPasswordLayout = etPasswordLayout;
        this.etUser = etUser;
        this.loadingLayout = loadingLayout;
        this.toolbar = toolbar;
        this.tvLoginForgot = tvLoginForgot;
        this.tvQuestionNewUser = tvQuestionNewUser;
        this.tvWelcome = tvWelcome;
        this.tvWelcomeDescription = tvWelcomeDescription;
        this.tvtextNewUser = tvtextNewUser;
    }
    /**
     * Keeps the caller's parent and attach flag and uses the default binding component.
     */
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_login through the runtime and casts the result to this abstract type.
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, com.normevik.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller adds the root view itself.
     */
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, com.normevik.R.layout.activity_login, null, false, bindingComponent);
    }
    /**
     * The view should come from activity_login; the layout id passed below tells the runtime which
     * binding to build.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityLoginBinding)bind(bindingComponent, view, com.normevik.R.layout.activity_login);
    }
}
