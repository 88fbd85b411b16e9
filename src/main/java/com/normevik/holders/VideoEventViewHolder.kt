/*
 * Shows a programme as an event row with its title and time range, and routes every touch through
 * an OnSwipeTouchListener. A tap goes to onFutureItemClick when the programme starts after now,
 * otherwise to onItemClick; a null callback makes the tap do nothing. When
 * isAppManagerDynamicContent is set, the row also shows the event date and forwards swipe up and
 * down to the constructor callbacks. bind stores the item in program before reading it.
 */
package com.normevik.holders

import android.view.View
import com.normevik.databinding.VideoEventLayoutBinding
import com.normevik.layout.OnSwipeTouchListener
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.extensions.isFutureFromNow

/**
 * @param onSwipeTop callback for swipe ui change
 * @param onSwipeBottom callback for swipe ui change
 * @param isAppManagerDynamicContent flag: when set, the event date is shown and swipe up/down is handled
 */
class VideoEventViewHolder(
    val binding: VideoEventLayoutBinding,
    val onItemClick: ((Program) -> Unit)?,
    private val onFutureItemClick: ((Program) -> Unit)?,
    val onSwipeTop: () -> Unit,
    val onSwipeBottom: () -> Unit,
    val isAppManagerDynamicContent: Boolean
) : BaseViewHolder<Program>(binding.root) {
    private lateinit var program: Program

    override fun bind(item: Program) {
        program = item

        binding.eventTitle.text = program.title
        binding.eventHour.text = program.formattedStartAndEnd

        if (isAppManagerDynamicContent) {
            binding.apply {
                this.eventDate.visibility = View.VISIBLE
                this.eventDate.text =
                    DateUtils.currentTimeInMillisToMonthAndDayInWeek(program.start)
                // setOnTouchListener replaces any listener from an earlier bind, so rebinding a
                // recycled row does not stack handlers.
                this.root.setOnTouchListener(
                    object : OnSwipeTouchListener(root.context) {
                        override fun onTouchEvent() {
                            // The start time is checked on each tap, not at bind time, so a row
                            // can switch from the future callback to the current one while it
                            // stays on screen.
                            if(item.start.isFutureFromNow())
                                onFutureItemClick?.invoke(item)
                            else
                                onItemClick?.invoke(item)
                        }

                        override fun onSwipeTop() {
                            // This invokes the constructor callback property with the same name,
                            // not this override.
                            onSwipeTop.invoke()
                        }

                        override fun onSwipeBottom() {
                            onSwipeBottom.invoke()
                        }

                    }
                )
            }
        } else {
            // In this branch eventDate visibility is not set, so it keeps whatever state the
            // layout or a previous bind left.
            binding.root.setOnTouchListener(
                object : OnSwipeTouchListener(binding.root.context) {
                    override fun onTouchEvent() {
                        if(item.start.isFutureFromNow())
                            onFutureItemClick?.invoke(item)
                        else
                            onItemClick?.invoke(item)
                    }
                }
            )
        }
    }
}
