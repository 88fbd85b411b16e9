package com.normevik.platform

import androidx.recyclerview.widget.DiffUtil
import com.galnevex.common.domain.media.AbstractMediaElement

/**
 * Elements are the same item when their id and type match, and unchanged when they are equal.
 */
fun getAbstractMediaElementDiffUtil() = object : DiffUtil.ItemCallback<AbstractMediaElement>() {
    override fun areItemsTheSame(oldItem: AbstractMediaElement, newItem: AbstractMediaElement) =
        oldItem.id == newItem.id && oldItem.typeAsset == newItem.typeAsset

    override fun areContentsTheSame(oldItem: AbstractMediaElement, newItem: AbstractMediaElement) =
        oldItem == newItem
}
