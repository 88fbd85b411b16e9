/*
 * Draws a horizontal row of bullet dots for pages. setupIndicators must run first to build one
 * gray dot per page, then updateIndicators recolors them so only the dot at the current index
 * shows the accent color.
 */
package com.normevik.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.normevik.R

class CustomPageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TEXT_SIZE = 24F
    }

    private val activeColor: Int = ContextCompat.getColor(context, R.color.colorAccent)
    private val inactiveColor: Int = Color.GRAY

    init {
        orientation = HORIZONTAL
    }

    fun setupIndicators(count: Int) {
        removeAllViews()
        // A count of zero or less adds nothing and leaves the row empty.
        repeat(count) {
            addView(createIndicator())
        }
    }

    private fun createIndicator() = with(TextView(context)) {
        text = "\u2022"
        textSize = TEXT_SIZE
        setTextColor(inactiveColor)
        this
    }

    fun updateIndicators(currentPage: Int) {
        for (i in 0 until childCount) {
            // The cast assumes every child came from createIndicator; any other child type throws
            // here.
            val indicator = getChildAt(i) as TextView
            val color = if (i == currentPage) activeColor else inactiveColor
            indicator.setTextColor(color)
        }
    }
}
