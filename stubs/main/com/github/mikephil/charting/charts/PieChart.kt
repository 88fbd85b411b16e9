/*
 * Draws its data as a pie or ring without animation. Unlike MPAndroidChart's PieChart, this stub
 * draws no description, legend, centre text or highlight, and touch gives no selection or
 * rotation.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData

/**
 * Stand-in for MPAndroidChart's PieChart (the library is not served): a plain view that draws its
 * data's slices, in proportion to their values, as a pie or, with the hole enabled, a ring whose
 * inner radius is holeRadius percent of the outer one; with the settings the app calls.
 */
class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Description and legend are only held and configured: onDraw never draws either, whereas
     * MPAndroidChart renders both.
     */
    val description = Description()
    val legend = Legend()
    var isDrawHoleEnabled = true
    /** Percent of the chart's radius. */
    var holeRadius = 50f
    /** Percent of the chart's radius; a ring of the hole colour, at transparentCircleAlpha, around the hole. */
    var transparentCircleRadius = 55f
    var data: PieData? = null
        set(value) {
            field = value
            invalidate()
        }
    private var holeColor = Color.WHITE
    private var transparentCircleAlpha = 100
    private var drawSlicesUnderHole = false
    private var drawEntryLabels = true
    private var touchEnabled = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setHoleColor(color: Int) {
        holeColor = color
    }

    fun setTransparentCircleAlpha(alpha: Int) {
        transparentCircleAlpha = alpha
    }

    fun setDrawSlicesUnderHole(enabled: Boolean) {
        drawSlicesUnderHole = enabled
    }

    fun setDrawEntryLabels(enabled: Boolean) {
        drawEntryLabels = enabled
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = touchEnabled && super.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val set = data?.dataSet ?: return
        val total = set.entries.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return
        val outer = minOf(width, height) / 2f
        val inner = if (isDrawHoleEnabled && !drawSlicesUnderHole) outer * holeRadius / 100f else 0f
        val cx = width / 2f
        val cy = height / 2f
        val gap = Math.toDegrees((set.sliceSpace / outer).toDouble()).toFloat()
        paint.textSize = outer / 8f
        paint.textAlign = Paint.Align.CENTER
        var start = -90f
        set.entries.forEachIndexed { i, entry ->
            val sweep = entry.value / total * 360f
            paint.color = set.colors[i % set.colors.size]
            if (inner > 0f) {
                val mid = (outer + inner) / 2f
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = outer - inner
                canvas.drawArc(RectF(cx - mid, cy - mid, cx + mid, cy + mid), start + gap / 2f, maxOf(sweep - gap, 0f), false, paint)
            } else {
                paint.style = Paint.Style.FILL
                canvas.drawArc(RectF(cx - outer, cy - outer, cx + outer, cy + outer), start + gap / 2f, maxOf(sweep - gap, 0f), true, paint)
            }
            val text = listOfNotNull(entry.label.takeIf { drawEntryLabels }, entry.value.toString().takeIf { set.drawValues })
            if (text.isNotEmpty()) {
                val angle = Math.toRadians((start + sweep / 2f).toDouble())
                val r = (outer + inner) / 2f
                paint.style = Paint.Style.FILL
                paint.color = Color.WHITE
                canvas.drawText(text.joinToString(" "), cx + r * Math.cos(angle).toFloat(), cy + r * Math.sin(angle).toFloat(), paint)
            }
            start += sweep
        }
        if (isDrawHoleEnabled) {
            paint.style = Paint.Style.FILL
            paint.color = holeColor
            paint.alpha = minOf(transparentCircleAlpha, Color.alpha(holeColor))
            canvas.drawCircle(cx, cy, outer * transparentCircleRadius / 100f, paint)
            paint.color = holeColor
            canvas.drawCircle(cx, cy, outer * holeRadius / 100f, paint)
        }
    }
}
