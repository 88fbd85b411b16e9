/*
 * Small view, string, activity and fragment helpers used by the platform code, covering
 * visibility, blur, keyboard, hand-off to the UI thread and error messages.
 */
package com.normevik.platform

import android.app.Activity
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.normevik.R
import com.normevik.fragments.FragmentBase
import com.normevik.widgets.blurView.BlurDialogEngine
import java.util.Locale

internal fun View.visible(newValue: Boolean) {
    visibility =
        if (newValue) {
            View.VISIBLE
        } else {
            View.GONE
        }
}

internal fun View.applyBlur(
    blurRadius: Int,
    applyBlur: Boolean,
    blurActivity: Activity?
): BlurDialogEngine? {
    // On Android 12 (API 31) and later, the blur is set on or cleared from the view itself, and
    // null is returned. Earlier versions instead get a dialog engine built from the activity with
    // the radius halved, so 20 becomes 10, and there applyBlur is not consulted.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (applyBlur) {
            setRenderEffect(
                RenderEffect.createBlurEffect(
                    blurRadius.toFloat(),
                    blurRadius.toFloat(),
                    Shader.TileMode.MIRROR
                )
            )
        } else {
            setRenderEffect(null)
        }
        null
    } else {
        BlurDialogEngine(blurActivity).apply {
            setBlurRadius(blurRadius / 2)
            setUseRenderScript(true)
            onResume(true)
        }
    }
}

fun String.isEktGroup(): Boolean {
    // Makes an exact, case-sensitive match against five fixed names, so any other casing returns
    // false.
    return this == "euskaltel" || this == "telecable" || this == "virgin" || this == "r" || this == "racctel"
}

fun String.isAvatel(): Boolean {
    return this == "avatel"
}

/**
 * Splitting on single spaces keeps the empty pieces, so runs of spaces survive; for example "ab
 * cd" becomes "Ab  Cd".
 */
internal fun String.capitalizeWords(): String = split(" ").joinToString(" ") { unit ->
    unit.replaceFirstChar { it.uppercase(Locale.ROOT) }
}

fun Activity.hideKeyboard() {
    val inputMethodManager = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
}

fun Fragment?.runOnUiThread(action: () -> Unit) {
    // The action is dropped, not queued, when the fragment is null, not added, not visible or has
    // no activity.
    if (this == null) return
    if (!isAdded) return // Fragment not attached to an Activity
    if (!isVisible) return // Fragment not visible
    activity?.runOnUiThread {
        action()
    }
}

fun FragmentBase<*>.showContentNotIncludedMessage(isAppManagerDynamicContent: Boolean) {
    // Pick the message depending on whether the content is app manager dynamic content
    if (isAppManagerDynamicContent)
        showErrorMessage(R.string.not_allowed_content)
    else showErrorMessage(R.string.not_subscribed_channel)
}
