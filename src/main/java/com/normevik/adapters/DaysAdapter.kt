/*
 * Lists day labels and highlights one position, starting at todayPosition. setFocusPosition moves
 * the highlight by changing the visible holders directly, without notifying the adapter. Every row
 * shares the same click listener.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.holders.DaysHolder
import com.normevik.platform.BaseRecyclerAdapter

class DaysAdapter(
    private val onDayClick: View.OnClickListener,
    private val todayPosition: Int
) : BaseRecyclerAdapter<String, DaysHolder>() {
    /**
     * The focused adapter position, read while binding so recycled rows show the right focus
     * state.
     */
    private var position = todayPosition
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DaysHolder {
        return DaysHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.holder_days,
                parent,
                false
            ).apply {
                // No position is passed to the listener, so it must find the tapped day from the
                // view itself.
                setOnClickListener(onDayClick)
            }
        )
    }

    override fun customOnBindViewHolder(holder: DaysHolder, position: Int) {
        if (this.position == position) holder.focus() else holder.unfocus()
    }

    /**
     * Holders that are off screen come back null and are skipped; their focus state is set again
     * on their next bind through customOnBindViewHolder.
     */
    fun setFocusPosition(position: Int, recyclerView: RecyclerView) {
        (recyclerView.findViewHolderForAdapterPosition(this.position) as DaysHolder?)?.unfocus()
        this.position = position
        (recyclerView.findViewHolderForAdapterPosition(position) as DaysHolder?)?.focus()
    }

    fun getFocusPosition() = position
}
