package com.normevik.platform

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row that shows one item: BaseRecyclerAdapter binds each item through bind.
 */
abstract class BaseViewHolder<T>(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    abstract fun bind(item: T)
}
