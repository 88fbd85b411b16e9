/*
 * Renders one search result category as a titled horizontal rail. bind picks a title from the
 * category's search type and sets the RecyclerView height, either from the configured number of
 * VOD cards per rail or from a fixed dimension. It then converts the category's assets into
 * AbstractMediaElement entries, capped by the configured pagination count, and gives them to one
 * of two adapters depending on whether event rails are enabled in search.
 * ClientConfigurationProvider drives every branch, and the Lifecycle passed in is both this
 * holder's lifecycle and the one given to the adapter it creates.
 */
package com.normevik.holders

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.R
import com.normevik.adapters.AssetAdapter
import com.normevik.adapters.SearchAdapter
import com.normevik.databinding.ItemSearchCategoryBinding
import com.normevik.platform.BaseLifecycleViewHolder
import com.normevik.platform.visible
import com.normevik.utils.DeviceUtils
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.dpToPx
import com.galnevex.common.domain.home.categories.SearchCategory
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import java.util.Locale

/**
 * Each bind creates a new adapter and a new layout manager for the rail instead of reusing ones
 * from an earlier bind.
 */
class SearchCategoryViewHolder(
    private val getChannelScheduleUseCase: GetChannelScheduleUseCase,
    private val onItemClick: ((asset: AbstractMediaElement) -> Unit),
    private val binding: ItemSearchCategoryBinding,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val context: Context,
    private val lifecycle: Lifecycle
) : BaseLifecycleViewHolder<SearchCategory>(binding.root) {

    /**
     * Returns the constructor's lifecycle, the same object that bind passes to AssetAdapter or
     * SearchAdapter.
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycle
    }

    override fun bind(item: SearchCategory) {
        // A category with no assets returns before any view is touched, so the title and rail keep
        // whatever they last showed.
        if (item.assets.isEmpty()) {
            return
        }

        with(binding.root.resources) {
            binding.categoryMobile.visible(true)
            // Most types go through buildTitle, which keeps the case when event rails are enabled
            // and uppercases otherwise. VOD is uppercased before buildTitle, and RECOMMENDED uses
            // titleRecommended uppercased directly, so those two titles are uppercase in both
            // configurations. Any type not listed falls back to the category's own title.
            binding.categoryMobile.text = when (item.searchType) {
                SearchCategory.SearchType.LIVE_CHANNELS -> buildTitle(getString(R.string.live_channels))
                SearchCategory.SearchType.LIVE_EVENTS -> buildTitle(getString(R.string.live_events))
                SearchCategory.SearchType.FUTURE_EVENTS -> buildTitle(getString(R.string.future_events))
                SearchCategory.SearchType.PAST_EVENTS -> buildTitle(getString(R.string.past_events))
                SearchCategory.SearchType.VOD -> {
                    if (clientConfigurationProvider.hasCustomSearchLayout())
                        getString(R.string.vod_content_results).uppercase()
                            .let { buildTitle(it) }
                    else
                        getString(R.string.vod_content).uppercase().let { buildTitle(it) }
                }
                SearchCategory.SearchType.RECORDINGS -> buildTitle(getString(R.string.recordings))
                SearchCategory.SearchType.RECOMMENDED -> item.titleRecommended.uppercase()
                else -> buildTitle(item.title)
            }

            // A value of 0.0 means no per-rail count is configured, and the fixed dimension
            // resources give the height instead.
            val vodItemsOnRail = clientConfigurationProvider.fixedVodNumberInRail
            with(binding.recyclerView) {
                if (item.searchType != SearchCategory.SearchType.VOD && item.searchType != SearchCategory.SearchType.RECOMMENDED) {
                    // Rails other than VOD and recommended use the landscape card ratio
                    if (vodItemsOnRail != 0.0) {
                        val dimension = dpToPx(this@SearchCategoryViewHolder.context, 5)
                        val deviceWidth = DeviceUtils.getDeviceBounds(this@SearchCategoryViewHolder.context).first
                        // For these rails the configured count only acts as a switch: the height
                        // is always computed for 2.3 cards across the device width, with 5dp
                        // converted to pixels. VOD and recommended rails pass the configured count
                        // itself.
                        val newHeight = DeviceUtils.getCardHeight(
                            dimension,
                            2.3,
                            deviceWidth,
                            SearchAdapter.LAND_RATIO
                        )
                        layoutParams.height = newHeight.toInt()
                    } else {
                        layoutParams.height = getDimension(R.dimen.live_logo_search_height).toInt()
                    }
                } else {
                    if (vodItemsOnRail != 0.0) {
                        val dimension = dpToPx(this@SearchCategoryViewHolder.context, 5)
                        val deviceWidth = DeviceUtils.getDeviceBounds(this@SearchCategoryViewHolder.context).first
                        val newHeight = DeviceUtils.getCardHeight(
                            dimension,
                            vodItemsOnRail,
                            deviceWidth,
                            SearchAdapter.VOD_RATIO
                        )
                        layoutParams.height = newHeight.toInt()
                    } else {
                        layoutParams.height =
                            getDimension(R.dimen.univision_vod_logo_search_height).toInt()
                    }
                }
            }
            // The configured count is reduced by one, and 15 is used when none is configured. For
            // example, a configured 10 gives 9: indices 0 to 8 become regular entries, index 9
            // becomes the more tile when event rails are off, and later assets are dropped, so the
            // rail holds at most 10 entries. A configured 0 gives -1, which matches no index and
            // yields an empty list.
            val paginationCount = clientConfigurationProvider.paginationCount?.minus(1) ?: 15
            val assets = mutableListOf<AbstractMediaElement>().apply {
                item.assets.forEachIndexed { index, it: IAsset ->
                    if (index < paginationCount) {

                        add(
                            AbstractMediaElement.mapIAssetToAbstractMediaElement(
                                it,
                                index,
                                0,
                                BlockElementTypes.LIST,
                                "",
                                ""
                            ).apply {
                                // Every element carries the rail's search type, and past and
                                // future event elements also get the asset's program as their
                                // current event.
                                searchType = item.searchType
                                if (searchType == SearchCategory.SearchType.PAST_EVENTS || searchType == SearchCategory.SearchType.FUTURE_EVENTS) {
                                    currentEvent = it.program
                                }
                            }
                        )
                    } else if (index == paginationCount) {
                        // With event rails enabled no more tile is added, so the rail is simply
                        // cut at the reduced pagination count.
                        if (!clientConfigurationProvider.enableEventRailsInSearch()) {
                            add(
                                AbstractMediaElement.getMoreAsset(
                                    "",
                                    binding.root.context.getString(R.string.more_asset_id_string),
                                    binding.root.context.getString(R.string.more_asset_id_string)
                                ).apply {
                                    searchType = item.searchType
                                    // The more tile is tagged "VOD" for VOD and recommended rails
                                    // and "LIVE" for every other type.
                                    typeAsset = when (searchType) {
                                        SearchCategory.SearchType.VOD,
                                        SearchCategory.SearchType.RECOMMENDED -> "VOD"
                                        else -> "LIVE"
                                    }
                                }
                            )
                        }
                    }
                }
            }

            if (clientConfigurationProvider.enableEventRailsInSearch()) {
                binding.categoryMobile.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.darkWhite))
                    textSize = 18F
                }
                // AssetAdapter works on IAsset, so the prepared elements are mapped back to IAsset
                // for setItems. Each click maps the tapped IAsset forward again before calling
                // onItemClick.
                AssetAdapter(
                    onItemClick = { asset ->
                        onItemClick(AbstractMediaElement.mapIAssetToAbstractMediaElement(asset))
                    },
                    isFastChannel = false,
                    isSearch = true,
                    lifecycle = lifecycle,
                ).also { adapter ->
                    adapter.setItems(assets.map {
                        AbstractMediaElement.mapAbstractMediaElementToIAsset(it)
                    }.toMutableList())
                    binding.recyclerView.adapter = adapter
                }
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(this@SearchCategoryViewHolder.context, LinearLayoutManager.HORIZONTAL, false)
                    // The new params are full width with wrapping height and a 100 px bottom
                    // margin, so the height computed earlier from the rail configuration does not
                    // apply in this branch.
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(0, 0, 0, 100)
                    }
                }
            } else {
                // SearchAdapter takes the elements directly, along with the click handler and the
                // schedule use case, which this holder does not use itself.
                SearchAdapter(
                    binding.root.context,
                    onItemClick,
                    getChannelScheduleUseCase,
                    clientConfigurationProvider,
                    lifecycle
                ).also {
                    it.submitList(assets)
                    binding.recyclerView.adapter = it
                }
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(this@SearchCategoryViewHolder.context, LinearLayoutManager.HORIZONTAL, false)
                }
            }
        }
    }

    /**
     * Titles keep their case when event rails are enabled in search and are otherwise uppercased
     * with the device's default locale.
     */
    private fun buildTitle(string: String): String {
        return if (clientConfigurationProvider.enableEventRailsInSearch())
            string
        else
            string.uppercase(Locale.getDefault())
    }
}
