/*
 * Lays out one channel's programs for a single day as a horizontal strip, with each item's width
 * proportional to the program's duration. getItemViewType computes that width in pixels and
 * returns it as the view type. onCreateViewHolder then applies it as the row width, so each holder
 * is sized once at creation and kept out of recycling.
 */
package com.normevik.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.normevik.R
import com.normevik.databinding.EpgEventLayoutBinding
import com.normevik.holders.EpgEventViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.channel.Program

class EventEpgAdapter(
    val context: Context,
    dayDiff: Int,
    private val onItemClick: (program: Program) -> Unit,
    private val onLongClick: (program: Program) -> Unit
) :
    BaseRecyclerAdapter<Program, EpgEventViewHolder>() {
    /**
     * This is reloaded from the hour_width dimension on every getItemViewType call. It stays 0 if
     * resources are unavailable, which gives every item a width of 0.
     */
    private var hourWidth = 0f
    private val hourTimeS = 60f * 60f // seconds
    /**
     * Program times that fall outside the day bounds DateUtils derives for dayDiff are clamped to
     * these limits, so a program crossing either bound shows only its in-day part.
     */
    private val maxStartTime: Long =
        DateUtils.restartDay(DateUtils.getCalendarFromCurrent(dayDiff)).timeInMillis
    private val maxEndTime: Long =
        DateUtils.setLastDateOfDay(DateUtils.getCalendarFromCurrent(dayDiff)).timeInMillis

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgEventViewHolder {
        val binding = EpgEventLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        // The view type carries the item width in pixels
        binding.eventLayout.layoutParams = ViewGroup.LayoutParams(viewType, ViewGroup.LayoutParams.MATCH_PARENT)
        return EpgEventViewHolder(binding, onItemClick, onLongClick).apply {
            setIsRecyclable(false)
        }

    }

    /**
     * These let other code, such as a touch listener, fire the same callbacks by position. The
     * position must be within items.
     */
    fun longClickEvent(position: Int) {
        onLongClick.invoke(items[position])
    }

    fun simpleClickEvent(position: Int) {
        onItemClick.invoke(items[position])
    }

    override fun getItemViewType(position: Int): Int {
        context.resources?.let {
            hourWidth = it.getDimension(R.dimen.hour_width)
        }
        val program = items[position]
        var start = program.start
        var end = program.end
        if (start < maxStartTime) {
            start = maxStartTime
        }
        if (end > maxEndTime) {
            end = maxEndTime
        }
        // A program that lies wholly outside the day ends up with end equal to start, and so gets
        // a width of zero.
        if (end < start) {
            end = start
        }

        // For example, with hourWidth at 200 px and a 30-minute program: 1,800,000 ms / 3600 =
        // 500, times 200 gives 100000, and dividing by 1000 gives 100 px.
        val diffMillis = (end - start).toFloat()
        return (hourWidth * (diffMillis / hourTimeS) / 1000).toInt()
    }
}
