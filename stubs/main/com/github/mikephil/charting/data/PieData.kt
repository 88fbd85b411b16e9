package com.github.mikephil.charting.data

/**
 * Stand-in for MPAndroidChart's PieData (the library is not served): the data set a PieChart
 * draws; its settings apply to that data set.
 */
class PieData(val dataSet: PieDataSet) {
    var isHighlightEnabled: Boolean
        get() = dataSet.isHighlightEnabled
        set(value) {
            dataSet.isHighlightEnabled = value
        }

    fun setDrawValues(enabled: Boolean) {
        dataSet.setDrawValues(enabled)
    }
}
