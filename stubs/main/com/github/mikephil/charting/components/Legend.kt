package com.github.mikephil.charting.components

/**
 * Stand-in for MPAndroidChart's chart legend (the library is not served): whether it shows. The
 * stand-in chart draws no legend; the app lists the entries itself.
 */
class Legend {
    var isEnabled = true
}
