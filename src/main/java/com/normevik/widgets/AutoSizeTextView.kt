/*
 * A TextView that scales every text size by a factor from DeviceDensityUtils: the init block
 * scales the size inflated from attributes, and both setTextSize overloads scale any size set
 * afterwards.
 */
package com.normevik.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

import com.normevik.utils.DeviceDensityUtils

class AutoSizeTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : TextView(context, attrs) {

    private val deviceDensityUtils: DeviceDensityUtils by lazy {
        DeviceDensityUtils()
    }

    init {
        // textSize reads back already-scaled pixels, so feeding it into setTextSize again would
        // compound the factor each time.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * deviceDensityUtils.getDensityFactor(context, javaClass.canonicalName))
    }

    override fun setTextSize(size: Float) {
        super.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                size * deviceDensityUtils.getDensityFactor(context, javaClass.canonicalName)
        )
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(
                unit,
                size * deviceDensityUtils.getDensityFactor(context, javaClass.canonicalName)
        )
    }
}
