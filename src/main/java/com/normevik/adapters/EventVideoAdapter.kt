/*
 * Renders now-and-next programs as VideoEventViewHolder rows. Each holder gets the optional item
 * and future-item click callbacks, both swipe callbacks and the dynamic-content flag.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.normevik.databinding.VideoEventLayoutBinding
import com.normevik.holders.VideoEventViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.channel.Program

class EventVideoAdapter(
    private val onItemClick: ((Program) -> Unit)?,
    private val onFutureItemClick: ((Program) -> Unit)?,
    private val onSwipeTop: () -> Unit,
    private val onSwipeBottom: () -> Unit,
    private val isAppManagerDynamicContent: Boolean,
    nowAndNextProgramsHaveSwipeTop: Boolean
) : BaseRecyclerAdapter<Program, VideoEventViewHolder>() {

    init {
        // When this constructor flag is set, onSwipeBottom runs once during construction, before
        // any holder exists, so that callback must already work when the adapter is created.
        if (nowAndNextProgramsHaveSwipeTop)
            onSwipeBottom.invoke()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoEventViewHolder {
        val binding = VideoEventLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VideoEventViewHolder(
            binding,
            onItemClick,
            onFutureItemClick,
            onSwipeTop,
            onSwipeBottom,
            isAppManagerDynamicContent
        )
    }
}
