/*
 * Binds each list item to a holder built on the rails holder base. The item goes to the holder's
 * onBind along with a callback that later calls customOnBindCallback, and customOnBindViewHolder
 * is then called for the position in every case.
 */
package com.normevik.platform

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class BaseRailsRecyclerAdapter<Type, ViewHolder : BaseRailsViewHolder<in Type>>(
    diffCallback: DiffUtil.ItemCallback<Type>
) : ListAdapter<Type, ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataItem = getItem(position)
        dataItem?.let { data ->
            holder.onBind(data) {
                customOnBindCallback(holder)
            }
        }
        customOnBindViewHolder(holder, position)
    }

    open fun customOnBindCallback(holder: ViewHolder) {}

    open fun customOnBindViewHolder(holder: ViewHolder, position: Int) {}
}
