/*
 * Binds one category row: its title and a horizontal strip of assets. If the category already
 * carries assets, they are drawn at once. Otherwise a placeholder adapter is shown while the
 * holder's own CategoryAssetVodViewModel loads the assets, and an empty result collapses the row.
 * When the list reports further items, a "more" tile is appended. Asset clicks go to the shared
 * VodFragmentViewModel together with the category.
 */
package com.normevik.ui.videoclub

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.adapters.AssetAdapter
import com.normevik.base.lifecyclePagination.LifecycleViewHolder
import com.normevik.common.enforceSingleScrollDirection
import com.normevik.common.ui.EmptyAdapter
import com.normevik.databinding.ItemVodNestedBinding
import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.categories.LiveCategory
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.core.viewmodels.videoclub.CategoryAssetVodViewModel
import com.galnevex.core.viewmodels.videoclub.VodFragmentViewModel

class VodViewHolder(
	binding: ItemVodNestedBinding,
	private val viewModel: VodFragmentViewModel,
	private val lifecycle: Lifecycle,
	): LifecycleViewHolder<VodCategory, ItemVodNestedBinding>(binding) {

	/**
	 * Observers are tied to the lifecycle handed in by the adapter, so they end with that
	 * lifecycle, not when the holder is recycled.
	 */
	override fun getLifecycle(): Lifecycle = lifecycle

	/**
	 * One view model per holder, reused each time a recycled holder is bound to another category.
	 */
	override val lifecycleViewModel = CategoryAssetVodViewModel()

	override fun bind(item: VodCategory) {
		// Removing observers first stops a recycled holder from reacting to the load of the
		// category it showed before.
		lifecycleViewModel.assetList.removeObservers(this)
		binding.nestedTitle2.text = if (viewModel.toUpperCase()) item.title.uppercase() else item.title

		if(item.assets.isEmpty()) {
			emptyAdapter(item)

			// observe immediately delivers the current value, so the list kept here is skipped by
			// the identity check below, and only the newly loaded list is drawn.
			val previousList = lifecycleViewModel.assetList.value
			lifecycleViewModel.loadAsset(item)

			lifecycleViewModel.assetList.observe(this) {
				// The list still held from the previous category is skipped
				if (it != null && it !== previousList) {
					if (it.isNotEmpty()) {
						bindAssets(it, item)
						itemView.apply {
							layoutParams.height =
								ViewGroup.LayoutParams.WRAP_CONTENT
							// Assigning layoutParams back to itself requests a new layout;
							// changing height alone would not.
							layoutParams = layoutParams
						}
						itemView.visibility = View.VISIBLE
					}
					else {
						itemView.apply {
							layoutParams.height = 0
							layoutParams = layoutParams
						}
						itemView.visibility = View.GONE
					}
				}
			}
		}
		else {
			// Preloaded assets are wrapped with the category's hasMoreItems flag.
			bindAssets(PaginableList.toPaginableList(item.assets, item.hasMoreItems), item)
		}
	}

	private fun emptyAdapter(category: Category) {
		val emptyAdapter = EmptyAdapter( category is LiveCategory)
		binding.nestedView.apply {
			adapter = emptyAdapter
			suppressLayout(true)
		}
	}

	private fun bindAssets(assetList: PaginableList<IAsset>, item: VodCategory) {
		itemView.visibility = View.VISIBLE
		itemView.apply {
			layoutParams.height =
				ViewGroup.LayoutParams.WRAP_CONTENT
			layoutParams = layoutParams
		}
		val horizontalLayoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
		// A mutable copy, so appending the "more" tile leaves assetList itself unchanged.
		val assetItems = assetList.toMutableList().toMutableList()
		val adapterAssetVod = AssetAdapter(
			{ asset ->
				viewModel.onItemClick(asset, item)
			}, isFastChannel = false, lifecycle = lifecycle
		)
		binding.nestedView.apply {
			enforceSingleScrollDirection()

			setHasFixedSize(true)
			itemAnimator = null
			layoutManager = horizontalLayoutManager
			adapter = adapterAssetVod
		}

		if (assetList.hasMoreItems()) {
			// The type is read from the category's own assets, so a list loaded through the view
			// model (item.assets empty) takes the AssetVod branch.
			if (item.assets.getOrNull(0) is AssetRecording ) {
				assetItems.add(
					AssetRecording.buildAddMoreItemsAsset(
						item.id,
						(assetList.first() as AssetRecording).status_2
					)
				)
			}
			else {
				// The "more" tile copies its origin fields from the first asset in the list.
				assetItems.add(
					AssetVod.buildAddMoreItemsAsset(
						item.id,
						assetItems[0].originAsset,
						assetItems[0].originTypeAsset
					)
				)
			}
		}
		adapterAssetVod.setItems(assetItems)
	}

}
