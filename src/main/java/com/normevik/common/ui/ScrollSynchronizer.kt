/*
 * Keeps an electronic programme guide grid of RecyclerViews scrolling together. A GestureDetector
 * on one view turns drags into scrolls of the horizontal and vertical reference lists. Their
 * scroll listeners then pass each horizontal dx to every registered row and each vertical dy to
 * verticalParent. currentCurl accumulates the horizontal offset, which aligns newly added rows and
 * sizes the toNow scroll. Taps and long presses are mapped to the row under the finger and sent to
 * EpgViewHolder.clickTo, using x measured from the right edge of verticalReference.
 */
package com.normevik.common.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.normevik.holders.EpgViewHolder

class ScrollSynchronizer(
    view: View,
    private val horizontalReference: RecyclerView,
    private val verticalReference: RecyclerView,
    private val verticalParent: VerticalRecyclerView
) : GestureDetector.SimpleOnGestureListener() {

    private val gestureDetector = GestureDetector(view.context, this)
    private val horizontalViews = mutableListOf<HorizontalRecyclerView>()
    /**
     * Running sum of dx from horizontalReference, starting at 0; scrolls of 30 and then -10 leave
     * it at 20.
     */
    var currentCurl = 0
    var onScrolledHorizontalAction: ((Int) -> Unit)? = null
    var hideTooltipDialog: (() -> Unit)? = null
    private val scrollHorizontalListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            currentCurl += dx
            onScrolledHorizontalAction?.invoke(currentCurl)
            // Every row moves by the same dx, so all rows stay at the reference's offset.
            horizontalViews.forEach { it.scrollBy(dx, 0) }
        }
    }
    private val scrollVerticalListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Vertical movement of the reference is mirrored onto verticalParent.
            verticalParent.scrollBy(0, dy)
        }
    }

    init {
        verticalReference.addOnScrollListener(scrollVerticalListener)
        horizontalReference.addOnScrollListener(scrollHorizontalListener)

        view.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    fun addToHorizontal(view: HorizontalRecyclerView) {
        // Toggles registration, so calling it twice with the same view leaves that view
        // unregistered.
        if (horizontalViews.contains(view)) horizontalViews.remove(view)
        else horizontalViews.add(view)
    }

    /**
     * Returning true is required for GestureDetector to report the later scroll, tap and
     * long-press events of the gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        hideTooltipDialog?.invoke()
        return true
    }

    override fun onShowPress(e: MotionEvent) {
        super.onShowPress(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return super.onSingleTapUp(e)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Scrolling the references fires the listeners above, which move the rows and
        // verticalParent. toInt drops fractions, so 2.7 becomes 2.
        horizontalReference.scrollBy(distanceX.toInt(), 0)
        verticalReference.scrollBy(0, distanceY.toInt())
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        e.apply {
            if (x > verticalReference.width) {
                // y is shifted up by the header height, and the row is looked up at
                // verticalParent's horizontal centre; with verticalReference 200 wide, a tap at
                // x=350 gives clickTo(150, false).
                verticalParent.findChildViewUnder(verticalParent.width / 2F, y - horizontalReference.height)?.let {
                    val epgHolder = verticalParent.findContainingViewHolder(it) as? EpgViewHolder
                    epgHolder?.clickTo(x - verticalReference.width, false)
                }
            }
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        e.apply {
            if (x > verticalReference.width) {
                verticalParent.findChildViewUnder(verticalParent.width / 2F, y - horizontalReference.height)?.let {
                    (verticalParent.findContainingViewHolder(it) as? EpgViewHolder)?.clickTo(x - verticalReference.width, true)
                }
            }
        }
        super.onLongPress(e)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    fun toNow(toolbarCurl: Int) {
        // Scrolls by the difference: toolbarCurl 500 with currentCurl 320 gives 180, and the
        // listener then updates currentCurl and the rows.
        horizontalReference.smoothScrollBy(toolbarCurl - currentCurl, 0)
    }

    fun addAndScroll(view: HorizontalRecyclerView) {
        // The new row first jumps to currentCurl so it starts aligned, then is registered for
        // later dx without addToHorizontal's contains check.
        view.scrollBy(currentCurl, 0)
        horizontalViews.add(view)
    }

    fun remove(view: HorizontalRecyclerView) {
        horizontalViews.remove(view)
    }
}
