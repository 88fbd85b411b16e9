package com.github.mikephil.charting.components

/**
 * Stand-in for MPAndroidChart's chart description (the library is not served): whether it shows.
 * The stand-in chart has no description text to show.
 */
class Description {
    var isEnabled = true
}
