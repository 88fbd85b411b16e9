/*
 * A MediaRouteButton, styled by mediaRouteButtonStyle by default, whose click runs the normal
 * route-button handling but always reports the click as handled, whatever the superclass returned.
 */
package com.normevik.chromecast

import android.content.Context
import android.util.AttributeSet

import androidx.mediarouter.app.MediaRouteButton

import com.normevik.R

class CastButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mediaRouteButtonStyle
) :
    MediaRouteButton(context, attrs, defStyleAttr) {
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
