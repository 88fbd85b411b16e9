package com.github.mikephil.charting.data

import android.graphics.Color

/**
 * Stand-in for MPAndroidChart's PieDataSet (the library is not served): the slices with their
 * colours (taken in turn) and drawing settings, which the stand-in PieChart applies.
 */
class PieDataSet(val entries: List<PieEntry>, val label: String?) {
    var colors: List<Int> = listOf(Color.DKGRAY)
    /** Gap between slices, in pixels. */
    var sliceSpace = 0f
    var isHighlightEnabled = true
    internal var drawValues = true

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }

    /** Entries carry no icons here, so there are none to draw. */
    fun setDrawIcons(enabled: Boolean) {
    }
}
