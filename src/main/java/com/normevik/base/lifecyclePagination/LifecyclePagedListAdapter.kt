package com.normevik.base.lifecyclePagination

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.normevik.base.pagination.PaginationAdapter

/**
 * A paged list whose rows observe their data only while attached to the window, and drop their
 * observers when recycled.
 */
abstract class LifecyclePagedListAdapter<T, V : ViewDataBinding, VH : LifecycleViewHolder<T, V>>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PaginationAdapter<T, VH>(diffCallback) {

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
