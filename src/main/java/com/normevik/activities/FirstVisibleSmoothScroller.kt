package com.normevik.activities

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls the channel list so that the target item lands at the top, snapping it to its first
 * visible row.
 */
class FirstVisibleSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
