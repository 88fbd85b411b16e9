/*
 * Lays out a RecyclerView of hour strings whose first two rows differ from the rest:
 * getItemViewType tags position 0, position 1 and every later position with three view types, and
 * onCreateViewHolder reshapes the inflated view only for the first two types.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.normevik.R
import com.normevik.databinding.HolderHoursBinding
import com.normevik.holders.HoursHolder
import com.normevik.platform.BaseRecyclerAdapter

class HoursAdapter : BaseRecyclerAdapter<String, HoursHolder>() {
    val FIRST = 0
    val SECOND = 1
    val NORMAL = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoursHolder {
        val binding = HolderHoursBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // The first row's container takes its width from the empty_hour dimension, and reassigning
        // layoutParams makes the view apply the new width.
        if (viewType == FIRST) {
            val frameLayout = binding.frameLayout
            val params = frameLayout.layoutParams
            params.width = binding.root.resources.getDimension(R.dimen.empty_hour).toInt()
            frameLayout.layoutParams = params
        }

        if (viewType == SECOND) {
            // The cast requires hourText to sit in a LinearLayout. The second row gets a start
            // margin from the first_hour dimension.
            val layoutParams = binding.hourText.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = binding.root.context.resources.getDimension(R.dimen.first_hour).toInt()
            binding.hourText.layoutParams = layoutParams
        }

        return HoursHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            FIRST
        } else if (1 == position) {
            SECOND
        } else {
            NORMAL
        }
    }
}
