package com.github.mikephil.charting.data

/**
 * Stand-in for MPAndroidChart's PieEntry (the library is not served): one slice's value and label.
 */
class PieEntry(val value: Float, val label: String?)
