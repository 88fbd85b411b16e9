/*
 * Shows a ViewPager whose adapter asks the view listener for each page and reports POSITION_NONE,
 * so each setViewListener or pageCount change rebuilds the pages it holds. The count stays zero
 * until a listener is set. The dot row is rebuilt on each such change, on page selection and on
 * setFillColor.
 */
package you.thiago.carouselview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Stand-in for the you.thiago carouselview library's CarouselView (the library is not served): a
 * ViewPager with pageCount pages, each made by the view listener for its position, and a row of
 * dots at the bottom that shows the current page in the fill colour.
 */
class CarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface ViewListener {
        fun setViewForPosition(position: Int): View?
    }

    private var viewListener: ViewListener? = null
    private var fillColor = Color.WHITE
    private val pager = ViewPager(context)
    private val indicator = LinearLayout(context).apply { gravity = Gravity.CENTER }

    var pageCount = 0
        set(value) {
            field = value
            pager.adapter?.notifyDataSetChanged()
            showIndicator()
        }

    init {
        pager.id = View.generateViewId()
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = if (viewListener == null) 0 else pageCount

            override fun isViewFromObject(view: View, page: Any) = view === page

            override fun getItemPosition(page: Any) = POSITION_NONE

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = viewListener?.setViewForPosition(position) ?: View(context)
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                container.removeView(page as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showIndicator()
        })
    }

    fun setViewListener(listener: ViewListener) {
        viewListener = listener
        pager.adapter?.notifyDataSetChanged()
        showIndicator()
    }

    fun setFillColor(color: Int) {
        fillColor = color
        showIndicator()
    }

    private fun showIndicator() {
        indicator.removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        for (i in 0 until (pager.adapter?.count ?: 0)) {
            val dot = View(context)
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == pager.currentItem) fillColor else Color.GRAY)
            }
            indicator.addView(dot, LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, size, size / 2, size) })
        }
    }
}
