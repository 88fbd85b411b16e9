/*
 * Shows Category items from the base recycler adapter as single text rows, and sends taps back
 * through the adapter's replaceable click action rather than through a fixed one.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.normevik.databinding.HolderDialogFilterBinding
import com.normevik.platform.BaseRecyclerAdapter
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.home.categories.Category

/**
 * The categories of a filter dialog, one line each by title; a tap reports the category to the
 * current click action, which setOnItemClick may replace.
 */
class CategoryFilterAdapter(
    private var onClick: (Category) -> Unit
) : BaseRecyclerAdapter<Category, CategoryFilterAdapter.CategoryFilterHolder>() {

    /**
     * The new action also reaches rows that already exist, because holders reach the action
     * through this field and not through a copy.
     */
    fun setOnItemClick(onItemClick: (Category) -> Unit) {
        onClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryFilterHolder {
        val binding = HolderDialogFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Wrapping the call makes each tap read the field again. Passing onClick itself would keep
        // whatever action was set when the holder was made.
        return CategoryFilterHolder(binding) { onClick(it) }
    }

    class CategoryFilterHolder(
        private val binding: HolderDialogFilterBinding,
        private val onClick: (Category) -> Unit
    ) : BaseViewHolder<Category>(binding.root) {

        override fun bind(item: Category) {
            (binding.root as TextView).text = item.title
            // The listener is set on every bind so that a recycled row reports the item it now
            // shows.
            binding.root.setOnClickListener { onClick(item) }
        }
    }
}
