package com.galnevex.common.domain

import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

private const val FADE_DURATION = 300L
private const val SAFE_CLICK_INTERVAL = 1000L
private const val DEFAULT_DISABLED_ALPHA = 0.4f
private const val AVATAR_DISABLED_ALPHA = 0.3f

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Greys the view out and stops it reacting to touches.
 */
fun View.disable(alpha: Float = DEFAULT_DISABLED_ALPHA) {
    isEnabled = false
    this.alpha = alpha
}

fun View.enable() {
    isEnabled = true
    alpha = 1f
}

/**
 * Enabled and fully drawn, but left out of focus navigation.
 */
fun View.enableNotFocusable() {
    enable()
    isFocusable = false
}

fun View.enableAvatar() = enable()

fun View.disableAvatar() = disable(AVATAR_DISABLED_ALPHA)

/**
 * Lets the children of a view group draw outside its bounds, e.g. a card that grows on focus.
 */
fun View.disableClip() {
    (this as? ViewGroup)?.apply {
        clipChildren = false
        clipToPadding = false
    }
}

/**
 * Taps closer together than a second count once, so a double tap opens one screen.
 */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SAFE_CLICK_INTERVAL) {
            lastClick = now
            onSafeClick(it)
        }
    }
}

fun View.animFadeIn() {
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(FADE_DURATION).setListener(null)
}

/**
 * Hidden once faded out; onEnd then runs.
 */
fun View.animFadeOut(onEnd: () -> Unit = {}) {
    animate().alpha(0f).setDuration(FADE_DURATION).withEndAction {
        hide()
        onEnd()
    }
}

fun View.animScaleFadeIn() {
    alpha = 0f
    scaleX = 0f
    scaleY = 0f
    show()
    animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(FADE_DURATION)
}

/**
 * Left at full scale and opacity, but hidden, once the animation ends; onEnd then runs.
 */
fun View.animScaleFadeOut(onEnd: () -> Unit = {}) {
    animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(FADE_DURATION).withEndAction {
        hide()
        alpha = 1f
        scaleX = 1f
        scaleY = 1f
        onEnd()
    }
}

fun Context.dpToPx(dp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

fun dpToPx(context: Context, dp: Int): Float = context.dpToPx(dp)

/**
 * Gives a card of a horizontal row a fixed size, spacing after it and margin above and below.
 */
fun setItemInRowSize(view: View, width: Int, height: Int, spacing: Int, margin: Int) {
    view.setSize(width, height)
    view.setMargins(0, margin, spacing, margin)
}

/**
 * Sizes a card so that visibleItems of them, each followed by spacing, fill parentWidth; a
 * fractional count leaves the last one cut to hint at scrolling. ratio is width over height.
 */
fun setItemInRowSize(
    view: View, parentWidth: Int, visibleItems: Float, ratio: Float, spacing: Int, margin: Int
) {
    val width = ((parentWidth - spacing * visibleItems) / visibleItems).toInt()
    view.setSize(width, (width / ratio).toInt())
    view.setMargins(0, margin, spacing, margin)
}

/**
 * Makes the view span parentWidth less margin on each side, at a fixed height.
 */
@JvmName("setItemInRowSizeToParent")
fun View.setItemInRowSize(parentWidth: Int, height: Int, margin: Int, spacing: Int) {
    setSize(parentWidth - 2 * margin, height)
    setMargins(margin, spacing, margin, spacing)
}

/**
 * Like setItemInRowSize, but the row also keeps lateralMargin free at both ends and there is
 * spacing between cards only, not after the last one.
 */
fun setItemInRowSizeAddSpacing(
    view: View, parentWidth: Int, visibleItems: Float, ratio: Float, lateralMargin: Int, spacing: Int
) {
    val width = ((parentWidth - 2 * lateralMargin - spacing * (visibleItems - 1)) / visibleItems).toInt()
    view.setSize(width, (width / ratio).toInt())
    view.setMargins(0, 0, spacing, 0)
}

private fun View.setSize(width: Int, height: Int) {
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, height)).also {
        it.width = width
        it.height = height
    }
}

private fun View.setMargins(start: Int, top: Int, end: Int, bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        marginStart = start
        topMargin = top
        marginEnd = end
        bottomMargin = bottom
    }
}

/**
 * Lets the snackbar's message wrap to maxLines lines instead of its default two.
 */
fun Snackbar.setMaxLines(maxLines: Int): Snackbar = apply {
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
}

fun Fragment.toast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/**
 * The string in the given locale, whatever language the app shows.
 */
fun getLocaleStringResource(locale: Locale, resourceId: Int, context: Context): String {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    return context.createConfigurationContext(configuration).getString(resourceId)
}
