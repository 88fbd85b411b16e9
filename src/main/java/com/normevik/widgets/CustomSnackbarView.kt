/*
 * Implements Material's ContentViewCallback, through which the snackbar passes its own delay and
 * duration to these alpha fades of the single inflated content view.
 */
package com.normevik.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.normevik.R

/**
 * The content of a CustomSnackBar: the card of item_snackbar_custom, which fades in when the bar
 * appears and out when it leaves.
 */
class CustomSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    /**
     * Inflated with attachToRoot false so the returned view is the card itself, which is then
     * added as this layout's only child.
     */
    private val content: View =
        LayoutInflater.from(context).inflate(R.layout.item_snackbar_custom, this, false).also { addView(it) }

    override fun animateContentIn(delay: Int, duration: Int) {
        // Setting a fixed start alpha makes the fade run its full range even if an earlier
        // animation stopped midway.
        content.alpha = 0f
        content.animate().alpha(1f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        content.alpha = 1f
        content.animate().alpha(0f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }
}
