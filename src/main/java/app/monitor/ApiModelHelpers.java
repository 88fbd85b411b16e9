/*
 * Static pass-through helpers that each make one platform or AppCompat call. Nine overloads return
 * a widget's compound-drawable tint list and nine more return its tint mode. The last four build a
 * MediaSession, create InspectionCompanion's UninitializedPropertyMapException, fetch a
 * ComponentDialog's back dispatcher, or write a Configuration's color mode. The methods keep no
 * state and do not depend on one another, so they can be called in any order.
 */
package app.monitor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.inspector.InspectionCompanion;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.ComponentDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;

/**
 * Has only static methods and no fields, so every call is independent.
 */
public final class ApiModelHelpers {
    /**
     * The compiler picks the overload from the argument's static type. A caller holding a plain
     * TextView reference must cast it to one of these nine AppCompat classes first.
     */
    public static ColorStateList compoundDrawableTintList(AppCompatAutoCompleteTextView instance) {
        return instance.getCompoundDrawableTintList();
    }

    public static ColorStateList compoundDrawableTintList(AppCompatButton instance) {
        return instance.getCompoundDrawableTintList();
    }

    public static ColorStateList compoundDrawableTintList(AppCompatCheckBox instance) {
        return instance.getCompoundDrawableTintList();
    }

    public static ColorStateList compoundDrawableTintList(AppCompatCheckedTextView instance) {
        return instance.getCompoundDrawableTintList();
    }

    public static ColorStateList compoundDrawableTintList(AppCompatEditText instance) {
        return instance.getCompoundDrawableTintList();
    }

    public static ColorStateList compoundDrawableTintList(AppCompatMultiAutoCompleteTextView instance) {
        return instance.getCompoundDrawableTintList();
    }

    public static ColorStateList compoundDrawableTintList(AppCompatRadioButton instance) {
        return instance.getCompoundDrawableTintList();
    }

    public static ColorStateList compoundDrawableTintList(AppCompatTextView instance) {
        return instance.getCompoundDrawableTintList();
    }

    public static ColorStateList compoundDrawableTintList(AppCompatToggleButton instance) {
        return instance.getCompoundDrawableTintList();
    }

    /**
     * Mirrors the tint-list overloads above and returns the PorterDuff blend mode paired with that
     * tint.
     */
    public static PorterDuff.Mode compoundDrawableTintMode(AppCompatAutoCompleteTextView instance) {
        return instance.getCompoundDrawableTintMode();
    }

    public static PorterDuff.Mode compoundDrawableTintMode(AppCompatButton instance) {
        return instance.getCompoundDrawableTintMode();
    }

    public static PorterDuff.Mode compoundDrawableTintMode(AppCompatCheckBox instance) {
        return instance.getCompoundDrawableTintMode();
    }

    public static PorterDuff.Mode compoundDrawableTintMode(AppCompatCheckedTextView instance) {
        return instance.getCompoundDrawableTintMode();
    }

    public static PorterDuff.Mode compoundDrawableTintMode(AppCompatEditText instance) {
        return instance.getCompoundDrawableTintMode();
    }

    public static PorterDuff.Mode compoundDrawableTintMode(AppCompatMultiAutoCompleteTextView instance) {
        return instance.getCompoundDrawableTintMode();
    }

    public static PorterDuff.Mode compoundDrawableTintMode(AppCompatRadioButton instance) {
        return instance.getCompoundDrawableTintMode();
    }

    public static PorterDuff.Mode compoundDrawableTintMode(AppCompatTextView instance) {
        return instance.getCompoundDrawableTintMode();
    }

    public static PorterDuff.Mode compoundDrawableTintMode(AppCompatToggleButton instance) {
        return instance.getCompoundDrawableTintMode();
    }

    /**
     * Uses the three-argument constructor, so sessionInfo travels with the session from the moment
     * it is created.
     */
    public static MediaSession newMediaSession(Context context, String tag, Bundle sessionInfo) {
        return new MediaSession(context, tag, sessionInfo);
    }

    /**
     * Returns the new exception without throwing it, so the caller decides whether to throw it.
     */
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /**
     * Returns the dialog's own dispatcher, where back-navigation callbacks for that dialog are
     * registered.
     */
    public static OnBackInvokedDispatcher backInvokedDispatcher(ComponentDialog componentDialog) {
        return componentDialog.getOnBackInvokedDispatcher();
    }

    /**
     * Assigns the public field directly, which changes the caller's Configuration object in place
     * and returns nothing.
     */
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
