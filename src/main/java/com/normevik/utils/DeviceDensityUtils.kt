package com.normevik.utils

import android.content.Context

/**
 * Scales text sized for a 360 dp wide phone to this screen: 1 on such a phone, more on wider
 * screens, less on narrower ones.
 */
class DeviceDensityUtils {

    fun getDensityFactor(context: Context, viewName: String?): Float =
        context.resources.configuration.smallestScreenWidthDp.takeIf { it > 0 }
            ?.let { it / REFERENCE_WIDTH_DP } ?: 1f

    companion object {
        private const val REFERENCE_WIDTH_DP = 360f
    }
}
