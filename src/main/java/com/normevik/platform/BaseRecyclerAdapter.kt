package com.normevik.platform

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter over a plain list. Setting items, directly or through setItems, redraws every row.
 */
abstract class BaseRecyclerAdapter<T, VH : BaseViewHolder<in T>> : RecyclerView.Adapter<VH>() {

    var items: MutableList<T> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The adapter keeps its own copy, so later changes to the given list don't reach it.
     */
    fun setItems(newItems: Collection<T>) {
        items = newItems.toMutableList()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
        customOnBindViewHolder(holder, position)
    }

    open fun customOnBindViewHolder(holder: VH, position: Int) {}
}
