/*
 * Shows search results grouped by SearchCategory, with one SearchCategoryViewHolder row per
 * category. Each holder receives the schedule use case, click callback, configuration provider,
 * context and lifecycle given to the adapter. The diff callback identifies a category by its
 * searchType and treats it as unchanged when its asset count and first asset id match.
 */
package com.normevik.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil

import com.normevik.databinding.ItemSearchCategoryBinding
import com.normevik.holders.SearchCategoryViewHolder
import com.normevik.platform.BaseLifecycleRecyclerAdapter
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.home.categories.SearchCategory
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.core.usecases.GetChannelScheduleUseCase

class SearchCategoryAdapter(private val onItemClick: (AbstractMediaElement) -> Unit,
							private val getChannelScheduleUseCase: GetChannelScheduleUseCase,
							private val clientConfigurationProvider: ClientConfigurationProvider,
							private val context: Context,
							private val lifecycle: Lifecycle) : BaseLifecycleRecyclerAdapter<SearchCategory, SearchCategoryViewHolder>(differ) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchCategoryViewHolder {
		val itemBinding = ItemSearchCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return SearchCategoryViewHolder(getChannelScheduleUseCase, onItemClick, itemBinding, clientConfigurationProvider, context, lifecycle)
	}

	/**
	 * Adds nothing to the base binding; it only delegates to super.
	 */
	override fun customOnBindViewHolder(holder: SearchCategoryViewHolder, position: Int) {
		super.customOnBindViewHolder(holder, position)
	}

	companion object {
		private var differ = object : DiffUtil.ItemCallback<SearchCategory>() {
			// searchType is compared through toString(), so two categories with the same textual
			// type are treated as the same row.
			override fun areItemsTheSame(oldItem: SearchCategory, newItem: SearchCategory) = oldItem.searchType.toString() == newItem.searchType.toString()
			// Both asset lists must be non-empty, since first() throws on an empty list. For
			// example, two categories of 5 assets with the same first idAsset count as equal even
			// if their later assets differ.
			override fun areContentsTheSame(oldItem: SearchCategory, newItem: SearchCategory) =
				oldItem.assets.size == newItem.assets.size && oldItem.assets.first().idAsset == newItem.assets.first().idAsset
		}
	}
}
