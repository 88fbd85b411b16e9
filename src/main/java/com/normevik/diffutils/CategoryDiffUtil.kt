package com.normevik.diffutils

import androidx.recyclerview.widget.DiffUtil
import com.galnevex.common.domain.home.categories.Category

/**
 * Rails are the same row when their ids match, and unchanged while title, type and assets stay
 * equal.
 */
val categoryDiffUtil = object : DiffUtil.ItemCallback<Category>() {
    override fun areItemsTheSame(oldItem: Category, newItem: Category) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Category, newItem: Category) =
        oldItem.title == newItem.title && oldItem.blockElementType == newItem.blockElementType &&
            oldItem.assets == newItem.assets
}
