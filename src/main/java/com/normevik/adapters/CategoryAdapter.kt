/*
 * Builds a CategoryViewHolder for each category row and hands it the click callback, the
 * upper-case flag and the lifecycle; binding the items is left to BaseRecyclerAdapter.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.normevik.databinding.HolderNestedBinding
import com.normevik.holders.CategoryViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.categories.Category

class CategoryAdapter(
    private val onItemClick: (IAsset, Category) -> Unit,
    private val toUpperCase: Boolean = false,
    private val lifecycle: Lifecycle,
) : BaseRecyclerAdapter<Category, CategoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // Inflated without a parent view group, so the row root gets no layout params from the
        // RecyclerView at inflation.
        return CategoryViewHolder(
            onItemClick,
            HolderNestedBinding.inflate(
                LayoutInflater.from(parent.context)
            ), toUpperCase, lifecycle
        )
    }

}
