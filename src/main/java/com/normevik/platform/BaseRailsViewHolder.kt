package com.normevik.platform

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a rail list; BaseRailsRecyclerAdapter binds it through onBind.
 */
abstract class BaseRailsViewHolder<T>(open val containerView: View) : RecyclerView.ViewHolder(containerView) {

    abstract fun bind(item: T)

    /**
     * Binds the item, then runs the adapter's callback.
     */
    open fun onBind(item: T, onBound: () -> Unit) {
        bind(item)
        onBound()
    }
}
