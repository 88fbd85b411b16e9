/*
 * Holds a plain list and forwards the RecyclerView attach, detach and recycle callbacks to each
 * LifecycleViewHolder after the base behaviour runs. This lets holders start and stop their work
 * as they appear and disappear. Subclasses supply only holder creation and are given an inflater
 * made from the parent's context.
 */
package com.normevik.base.lifecyclePagination

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * LifecyclePagedListAdapter without paging: the whole list is set at once through items, which
 * redraws every row.
 */
abstract class LifecycleAdapter<T, V : ViewDataBinding, VH : LifecycleViewHolder<T, V>> : RecyclerView.Adapter<VH>() {

    var items: List<T> = emptyList()
        set(value) {
            // The field is set before notifying, so the redraw reads the new list's size and
            // items.
            field = value
            notifyDataSetChanged()
        }

    abstract fun onCreateBaseViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateBaseViewHolder(LayoutInflater.from(parent.context), parent, viewType)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }
}
