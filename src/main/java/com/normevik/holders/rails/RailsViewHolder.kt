/*
 * Base for rail view holders: bind forwards each category to bindCategory, and subclasses expose
 * the nested list state for saving and restoring.
 */
package com.normevik.holders.rails

import android.os.Parcelable
import android.view.View
import com.normevik.platform.BaseRailsViewHolder
import com.galnevex.common.domain.home.categories.Category

abstract class RailsViewHolder(view: View) : BaseRailsViewHolder<Category>(view) {
    companion object {
        const val ITEM_TYPE_BANNER = 0
        const val ITEM_TYPE_ASSET = 1
        const val ITEM_TYPE_ASSET_LANDED = 2
    }

    override fun bind(item: Category) {
        bindCategory(item)
    }

    abstract fun bindCategory(category: Category)

    /**
     * Paired with setSavedState so a rail's scroll position can be stored and reapplied.
     */
    abstract fun getSavedState(): Parcelable?

    abstract fun setSavedState(parcelable: Parcelable?)
}
