package gb.kevin.libs.swipe_layout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Stand-in for the gb.kevin swipe layout library's SwipeLayout (the library is not served): a
 * FrameLayout whose children with android:layout_gravity left (start) or right (end) are side
 * panels, hidden beside the content until it is swiped, or animated, sideways by a panel's width.
 * offset is how far the content has moved: 0 closed, the left panel's width with that panel open,
 * minus the right panel's width with that one open. A horizontal drag moves it and, on release,
 * it settles on the nearest of those three. The listener hears onBeginSwipe when a drag starts,
 * onSwipeClampReached when a drag reaches an end, and onLeftStickyEdge (or onRightStickyEdge) when
 * the left (or right) panel has settled open or closed.
 */
class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnSwipeListener {
        fun onBeginSwipe(v: SwipeLayout, moveToRight: Boolean)
        fun onSwipeClampReached(v: SwipeLayout, moveToRight: Boolean)
        fun onLeftStickyEdge(v: SwipeLayout, moveToRight: Boolean)
        fun onRightStickyEdge(v: SwipeLayout, moveToRight: Boolean)
    }

    var offset = 0
        private set
    private var listener: OnSwipeListener? = null
    private var animator: ValueAnimator? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false
    private var dragStart = 0

    fun setOnSwipeListener(listener: OnSwipeListener?) {
        this.listener = listener
    }

    /** Opens the left panel, or closes the right one. */
    fun animateSwipeRight() = settle(if (offset < 0) 0 else leftWidth())

    /** Opens the right panel, or closes the left one. */
    fun animateSwipeLeft() = settle(if (offset > 0) 0 else -rightWidth())

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        place()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; lastX = event.x }
            MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > touchSlop) beginDrag(event.x)
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; lastX = event.x }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.x - downX) > touchSlop) beginDrag(event.x)
                if (dragging) {
                    val moved = (offset + (event.x - lastX).toInt()).coerceIn(-rightWidth(), leftWidth())
                    if (moved != offset && (moved == leftWidth() || moved == -rightWidth())) {
                        listener?.onSwipeClampReached(this, moved > offset)
                    }
                    offset = moved
                    lastX = event.x
                    place()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                val start = dragStart
                settle(listOf(-rightWidth(), 0, leftWidth()).minByOrNull { abs(it - offset) } ?: 0, start)
            }
        }
        return true
    }

    private fun beginDrag(x: Float) {
        dragging = true
        dragStart = offset
        animator?.cancel()
        parent?.requestDisallowInterceptTouchEvent(true)
        listener?.onBeginSwipe(this, x > downX)
        lastX = x
    }

    private fun settle(target: Int, from: Int = offset) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(offset, target).apply {
            duration = 200
            addUpdateListener {
                offset = it.animatedValue as Int
                place()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    offset = target
                    place()
                    val moveToRight = target > from
                    when {
                        target > 0 || from > 0 -> listener?.onLeftStickyEdge(this@SwipeLayout, moveToRight)
                        target < 0 || from < 0 -> listener?.onRightStickyEdge(this@SwipeLayout, moveToRight)
                    }
                }
            })
            start()
        }
    }

    private fun side(index: Int): Int {
        val gravity = (getChildAt(index).layoutParams as LayoutParams).gravity
        return if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) Gravity.NO_GRAVITY
        else Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
    }

    private fun leftWidth() = (0 until childCount).filter { side(it) == Gravity.LEFT }.maxOfOrNull { getChildAt(it).width } ?: 0

    private fun rightWidth() = (0 until childCount).filter { side(it) == Gravity.RIGHT }.maxOfOrNull { getChildAt(it).width } ?: 0

    /** Side panels sit beside the content, which is moved by offset. */
    private fun place() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.translationX = offset + when (side(i)) {
                Gravity.LEFT -> -child.width.toFloat()
                Gravity.RIGHT -> child.width.toFloat()
                else -> 0f
            }
        }
    }
}
