package com.normevik.ui.videoclub

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import com.normevik.base.lifecyclePagination.LifecyclePagedListAdapter
import com.normevik.databinding.ItemVodNestedBinding
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.core.viewmodels.videoclub.VodFragmentViewModel

/**
 * The video club's categories, one row each with its own horizontal list of assets.
 */
class VodAdapter(
    private val viewModel: VodFragmentViewModel,
    private val lifecycle: Lifecycle
) : LifecyclePagedListAdapter<VodCategory, ItemVodNestedBinding, VodViewHolder>(DIFFER) {

    override fun onCreateBaseViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): VodViewHolder {
        val binding = ItemVodNestedBinding.inflate(inflater, parent, false)
        return VodViewHolder(binding, viewModel, lifecycle)
    }

    companion object {
        /**
         * Rows match by id; a row is rebound when its title or asset count changes.
         */
        val DIFFER = object : DiffUtil.ItemCallback<VodCategory>() {
            override fun areItemsTheSame(oldItem: VodCategory, newItem: VodCategory) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: VodCategory, newItem: VodCategory) =
                oldItem.title == newItem.title && oldItem.assets.size == newItem.assets.size
        }
    }
}
