/*
 * Binds a paged list of Category rows. Each row is inflated as a nested home item and held by a
 * HomeViewHolder that receives the shared view model, the client configuration and the lifecycle.
 * The DIFFER callback decides which rows the list diff keeps, moves or rebinds when a new paged
 * list arrives.
 */
package com.normevik.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.normevik.base.lifecyclePagination.LifecyclePagedListAdapter
import com.normevik.databinding.ItemHomeNestedBinding
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.core.viewmodels.home.HomeFragmentViewModel

class HomeAdapter(
    private val viewModel: HomeFragmentViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val lifecycle: Lifecycle
) :
    LifecyclePagedListAdapter<Category, ItemHomeNestedBinding, HomeViewHolder>(DIFFER) {

    override fun onCreateBaseViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): HomeViewHolder {
        // The binding is inflated from the parent's context with attachToParent false, so
        // RecyclerView adds the view to the parent itself.
        val binding: ItemHomeNestedBinding =
            ItemHomeNestedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeViewHolder(
            binding,
            viewModel,
            clientConfigurationProvider,
            lifecycle
        )
    }

    companion object {
        val DIFFER = object : DiffUtil.ItemCallback<Category>() {
            // Contents count as unchanged whenever both categories hold the same number of assets:
            // 10 and 12 assets differ, while two lists of 10 compare equal.
            override fun areContentsTheSame(
                oldItem: Category,
                newItem: Category
            ) = (oldItem.assets.size == newItem.assets.size)

            // A row keeps its identity across updates as long as its uri is unchanged.
            override fun areItemsTheSame(
                oldItem: Category,
                newItem: Category
            ) = oldItem.uri == newItem.uri
        }
    }
}
