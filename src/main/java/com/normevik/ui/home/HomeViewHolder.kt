/*
 * Binds one home-screen category row: it shows the title, puts a placeholder adapter in the nested
 * list and asks its own HomeCategoryItemsViewModel to load the row's assets. When the observed
 * category arrives, it either swaps in an AssetAdapter or collapses the row. Observation runs
 * against the lifecycle passed in by the creator, so loaded results are delivered only while that
 * lifecycle is active. Clicks on assets go to the shared HomeFragmentViewModel together with the
 * category they belong to.
 */
package com.normevik.ui.home

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.normevik.adapters.AssetAdapter
import com.normevik.base.lifecyclePagination.LifecycleViewHolder
import com.normevik.common.enforceSingleScrollDirection
import com.normevik.common.ui.EmptyAdapter
import com.normevik.databinding.ItemHomeNestedBinding
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.categories.LiveCategory
import com.galnevex.core.viewmodels.home.HomeCategoryItemsViewModel
import com.galnevex.core.viewmodels.home.HomeFragmentViewModel

class HomeViewHolder(
    binding: ItemHomeNestedBinding,
    private val homeFragmentViewModel: HomeFragmentViewModel,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val lifecycle: Lifecycle
) :
    LifecycleViewHolder<Category, ItemHomeNestedBinding>(binding) {

    /**
     * Serves as the LifecycleOwner for the observer registered in bind, so the row follows the
     * lifecycle it was given rather than one of its own.
     */
    override fun getLifecycle(): Lifecycle = lifecycle

    override val lifecycleViewModel = HomeCategoryItemsViewModel()

    override fun bind(item: Category) {
        // The upper-cased title is kept only when the view model asks for it; otherwise takeIf
        // yields null and the original title is shown.
        binding.nestedTitle2.text = item.title.uppercase().takeIf {
            homeFragmentViewModel.toUpperCase()
        } ?: item.title
        // Shows a placeholder with layout suppressed until real assets arrive in updateCategory.
        emptyAdapter(item)
        // A category whose type equals the configured favourites rail name loads favourites; every
        // other category loads through loadAsset.
        if (item.type == clientConfigurationProvider.favouriteChannelsRailName)
            lifecycleViewModel.loadFavouriteAssets(item) else lifecycleViewModel.loadAsset(item)
        // Holders are rebound to different categories, so earlier observers are removed to keep an
        // old category's result from reaching this row.
        lifecycleViewModel.category.removeObservers(this)
        // Rows without assets collapse to zero height
        lifecycleViewModel.category.observe(this) { item ->
            item?.let { category ->
                if (category.assets.isNotEmpty()) {
                    updateCategory(category)
                    // Reassigning layoutParams makes the view lay out again with the new height; a
                    // height of 0 hides the row without removing it from the list.
                    itemView.layoutParams = itemView.layoutParams.let {
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        it
                    }
                } else {
                    itemView.layoutParams = itemView.layoutParams.let {
                        it.height = 0
                        it
                    }
                }

            }
        }
    }

    private fun emptyAdapter(item: Category) {
        val adapter = EmptyAdapter(item is LiveCategory)
        binding.nestedView.adapter = adapter
        binding.nestedView.suppressLayout(true)
    }

    private fun updateCategory(item: Category) {
        val adapter = AssetAdapter(
            { asset: IAsset -> homeFragmentViewModel.assetClicked(asset, item) },
            isFastChannel = false,
            isHomeCarousel = true,
            lifecycle = lifecycle
        )
        // Copied so an extra tile can be appended without touching the category's own list.
        val assets = item.assets.toMutableList()
        // When more items exist, a trailing "add more" tile is appended, so five assets become six
        // adapter items. Its kind follows the first asset: a recording tile carrying that asset's
        // status, or otherwise a VOD tile carrying the first asset's origin fields.
        if (item.hasMoreItems && assets.isNotEmpty()) {
            adapter.isMoreItemEnterprise = homeFragmentViewModel.isMoreItemEnterprise
            if (item.assets.firstOrNull() is AssetRecording)
                assets.add(
                    AssetRecording.buildAddMoreItemsAsset(
                        item.id,
                        (item.assets.first() as AssetRecording).status_2
                    )
                )
            else
                assets.add(
                    AssetVod.buildAddMoreItemsAsset(
                        item.id,
                        assets[0].originAsset,
                        assets[0].originTypeAsset
                    )
                )
        }
        adapter.hospitalityFocusColor = homeFragmentViewModel.hospitalityFocusColor
        binding.nestedView.adapter = adapter
        binding.nestedView.enforceSingleScrollDirection()
        adapter.setItems(assets)
        adapter.notifyDataSetChanged()
        // Lifts the layout suppression set in emptyAdapter so the filled list can lay out and
        // scroll.
        binding.nestedView.suppressLayout(false)
    }
}
