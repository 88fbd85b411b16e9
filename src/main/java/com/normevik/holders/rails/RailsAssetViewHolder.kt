/*
 * Binds one home rail: it builds a fresh ItemsAssetAdapter for each category, sets the rail title
 * and picks the list to show. Filter, subscription and my-apps categories that have elements pass
 * those elements straight through. Every other category has its assets converted, then capped at
 * the configured page size with a more asset appended. The nested list's layout manager state can
 * be saved and restored through getSavedState and setSavedState, so scroll position survives
 * rebinding.
 */
package com.normevik.holders.rails

import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Lifecycle
import com.normevik.R
import com.normevik.common.enforceSingleScrollDirection
import com.normevik.databinding.ItemHomeNestedBinding
import com.normevik.skin.UISkinMobileManager
import com.normevik.ui.rails.ItemsAssetAdapter
import com.normevik.ui.rails.RailsAdapter
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.toMediaAsset
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.categories.FilterCategory
import com.galnevex.common.domain.home.categories.MyAppsCategory
import com.galnevex.common.domain.home.categories.SubscriptionCategory
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.core.usecases.GetChannelScheduleUseCase

class RailsAssetViewHolder(
    private val binding: ItemHomeNestedBinding,
    private val getChannelScheduleUseCase: GetChannelScheduleUseCase,
    private val railsAssetInterface: RailsAdapter.RailsAssetInterface,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val skinManager: UISkinMobileManager,
    private val lifecycle: Lifecycle
) : RailsViewHolder(binding.root) {

    private lateinit var adapter: ItemsAssetAdapter

    override fun bindCategory(category: Category) {
        // A new adapter is made on each bind, so items from a previously bound category never
        // carry over to this one.
        adapter = ItemsAssetAdapter(
            getChannelScheduleUseCase,
            category,
            railsAssetInterface,
            skinManager,
            clientConfigurationProvider,
            lifecycle
        )
        binding.nestedView.adapter = adapter
        binding.nestedView.isNestedScrollingEnabled = false
        binding.nestedView.enforceSingleScrollDirection()
        binding.nestedTitle2.text = category.title
        // This is the default title rule; the category branches below may override it.
        binding.nestedTitle2.visibility = if (category.title.isNotEmpty()) View.VISIBLE else View.GONE
        if (category is FilterCategory && category.abstractMediaElements.count() > 0) {
            binding.nestedTitle2.visibility = View.GONE
            adapter.submitList(category.abstractMediaElements)
            return
        }
        if (category is SubscriptionCategory && category.abstractMediaElements.count() > 0) {
            // getIdentifier returns 0 when no string with that name exists, and setText(0) throws,
            // which falls into the catch and shows the raw title instead.
            try {
                // The title may be the name of a string resource
                binding.nestedTitle2.setText(
                    binding.root.context.resources.getIdentifier(category.title, "string", binding.root.context.packageName)
                )
            } catch (e: Exception) {
                binding.nestedTitle2.text = category.title
            }
            // Visibility follows the raw title string, not the resolved resource text.
            binding.nestedTitle2.visibility = if (category.title.isNotEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(category.abstractMediaElements)
            return
        }
        if (category is MyAppsCategory && category.abstractMediaElements.count() > 0) {
            adapter.submitList(category.abstractMediaElements)
            return
        }
        // APPS_AND_GAMES rails start empty here and match neither pagination branch below, so an
        // empty list is submitted.
        var assets: MutableList<AbstractMediaElement> = if (category.blockElementType != BlockElementTypes.APPS_AND_GAMES) {
            category.assets.map { it.toMediaAsset() }.toMutableList()
        } else emptyList<AbstractMediaElement>().toMutableList()

        // A null paginationCount falls back to 15. A zero or negative value turns off trimming in
        // both branches below.
        val paginationNums = clientConfigurationProvider.paginationCount ?: 15
        if (assets.any { it.typeAsset == "MORE" }) {
            // Replace the MORE entry with a local more asset placed at the end of the page
            val moreIndex = assets.indexOfFirst { it.typeAsset == "MORE" }
            val moreItem = AbstractMediaElement.getMoreAsset(
                binding.root.context.packageName,
                binding.root.context.getString(R.string.more_asset_id_string),
                category.title,
                category.id
            )
            // The server entry's external id is carried over to the locally built more asset.
            moreItem.externalAssetId = assets[moreIndex].externalAssetId
            assets.removeAt(moreIndex)
            // This leaves one slot for the more asset: with a page size of 15 and 20 remaining
            // assets, 14 are kept and the appended more asset makes 15.
            if (paginationNums > 0 && assets.size > paginationNums - 1) {
                assets = assets.subList(0, paginationNums - 1)
            }
            assets.add(moreItem)
        } else if (assets.size >= paginationNums && paginationNums > 0 &&
            category.blockElementType != BlockElementTypes.APPS_AND_GAMES &&
            category.blockElementType != BlockElementTypes.TAG_KIDS &&
            !category.uri.contains("GetHouseholdSubscriptions")
        ) {
            // Cap the rail at the page size and append a more asset
            assets = assets.subList(0, paginationNums)
            // Unlike the MORE branch, this cap keeps paginationNums items before appending, so 20
            // assets with a page size of 15 become 16 entries. Exactly 15 assets also gain a more
            // asset.
            assets.add(
                AbstractMediaElement.getMoreAsset(
                    binding.root.context.packageName,
                    binding.root.context.getString(R.string.more_asset_id_string),
                    category.title,
                    category.id
                )
            )
        }
        adapter.submitList(assets)
    }

    /**
     * Returns null when the nested list has no layout manager; setSavedState is then a no-op.
     */
    override fun getSavedState(): Parcelable? = binding.nestedView.layoutManager?.onSaveInstanceState()

    override fun setSavedState(parcelable: Parcelable?) {
        binding.nestedView.layoutManager?.onRestoreInstanceState(parcelable)
    }
}
