/*
 * Drives an EPG grid in which each row is a channel (AssetLive) shown by an EpgViewHolder. The
 * selected day offset lives in the adapter. setDay stores it and rebinds every row, and each
 * holder is handed the current day again whenever it is attached. Attach and detach hooks bracket
 * the holder's time on screen.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.normevik.common.ui.HorizontalRecyclerView
import com.normevik.databinding.HolderEpgProgramsBinding
import com.normevik.holders.EpgViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.Program

class EpgChannelProgramAdapter(
    private var dayDifference: Int,
    private val onItemClick: (AssetLive, Program) -> Unit,
    private val onLongClick: (program: Program) -> Unit,
    private val touchListener: RecyclerView.SimpleOnItemTouchListener,
    private val onRowAppearing: (row: HorizontalRecyclerView) -> Unit,
    private val onRowDisappearing: (row: HorizontalRecyclerView) -> Unit,
    private val lifecycle: Lifecycle
) : BaseRecyclerAdapter<AssetLive, EpgViewHolder>() {

    var x = 0
        private set
    var y = 0
        private set

    /**
     * Holders already built keep the offset they were constructed with until they are reattached,
     * which is why onViewAttachedToWindow also pushes the day.
     */
    fun setDay(newDay: Int) {
        dayDifference = newDay
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        val binding = HolderEpgProgramsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return EpgViewHolder(
            binding,
            dayDifference,
            onItemClick,
            onLongClick,
            touchListener,
            onRowAppearing,
            onRowDisappearing,
            lifecycle
        )
    }

    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        // Marking each bound holder as not recyclable stops RecyclerView from reusing its row for
        // another channel.
        holder.setIsRecyclable(false)
        super.onBindViewHolder(holder, position)
    }

    override fun onViewAttachedToWindow(holder: EpgViewHolder) {
        // The day is set before onAttach, so the holder starts with the current offset rather than
        // the one it captured when it was created.
        holder.setDay(dayDifference)
        holder.onAttach()
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: EpgViewHolder) {
        holder.onDetach()
        super.onViewDetachedFromWindow(holder)
    }
}
