package com.normevik.platform

import androidx.recyclerview.widget.DiffUtil

/**
 * A rail adapter whose rows follow the window: a row observes its data only while it is attached,
 * and drops its observers when it is recycled.
 */
abstract class BaseLifecycleRecyclerAdapter<Type, ViewHolder : BaseLifecycleViewHolder<Type>>(
    diffCallback: DiffUtil.ItemCallback<Type>
) : BaseRailsRecyclerAdapter<Type, ViewHolder>(diffCallback) {

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }
}
