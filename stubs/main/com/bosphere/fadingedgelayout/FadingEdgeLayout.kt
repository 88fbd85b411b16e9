package com.bosphere.fadingedgelayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Stand-in for the fadingedgelayout library's FadingEdgeLayout (the library is not served): a
 * FrameLayout that fades its content out towards the chosen edges, over the given sizes in pixels.
 * Edges and sizes are given in the order top, left, bottom, right; nothing fades until they are.
 */
class FadingEdgeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val fadeEdges = BooleanArray(4)
    private val fadeSizes = IntArray(4)
    private val paint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }

    fun setFadeEdges(top: Boolean, left: Boolean, bottom: Boolean, right: Boolean) {
        booleanArrayOf(top, left, bottom, right).copyInto(fadeEdges)
        invalidate()
    }

    fun setFadeSizes(top: Int, left: Int, bottom: Int, right: Int) {
        intArrayOf(top, left, bottom, right).copyInto(fadeSizes)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if ((0..3).none { fadeEdges[it] && fadeSizes[it] > 0 } || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        val w = width.toFloat()
        val h = height.toFloat()
        val layer = canvas.saveLayer(0f, 0f, w, h, null)
        super.dispatchDraw(canvas)
        // For each edge: the strip from the edge inwards, and the gradient's start (at the edge) and end
        val strips = arrayOf(
            floatArrayOf(0f, 0f, w, fadeSizes[0].toFloat(), 0f, 0f, 0f, fadeSizes[0].toFloat()),
            floatArrayOf(0f, 0f, fadeSizes[1].toFloat(), h, 0f, 0f, fadeSizes[1].toFloat(), 0f),
            floatArrayOf(0f, h - fadeSizes[2], w, h, 0f, h, 0f, h - fadeSizes[2]),
            floatArrayOf(w - fadeSizes[3], 0f, w, h, w, 0f, w - fadeSizes[3], 0f)
        )
        for (i in 0..3) {
            if (!fadeEdges[i] || fadeSizes[i] <= 0) continue
            val s = strips[i]
            paint.shader = LinearGradient(s[4], s[5], s[6], s[7], Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
            canvas.drawRect(s[0], s[1], s[2], s[3], paint)
        }
        canvas.restoreToCount(layer)
    }
}
