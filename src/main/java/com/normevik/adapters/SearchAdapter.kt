/*
 * Builds search result cards for AbstractMediaElement items, picking a VOD card or a live card for
 * each row from the item's typeAsset string. getItemViewType maps that string to an int.
 * onCreateViewHolder then sizes the inflated card so that a set number of cards fit across the
 * parent's width, and wraps it in the matching holder. The diff callback in the companion decides
 * which list updates rebind rows.
 */
package com.normevik.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil

import com.normevik.R
import com.normevik.databinding.LiveCustomCardViewBinding
import com.normevik.databinding.VodCustomCardViewBinding
import com.normevik.holders.CustomLiveSearchCardViewHolder
import com.normevik.holders.CustomVODSearchCardViewHolder
import com.normevik.platform.BaseLifecycleRecyclerAdapter
import com.normevik.platform.BaseLifecycleViewHolder
import com.normevik.utils.DeviceUtils
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.disableClip
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.setItemInRowSize
import com.galnevex.core.usecases.GetChannelScheduleUseCase

class SearchAdapter(
	private val context: Context,
	private val onItemClick: (AbstractMediaElement) -> Unit,
	private val getChannelScheduleUseCase: GetChannelScheduleUseCase,
	private val clientConfigurationProvider: ClientConfigurationProvider,
	private val lifecycle: Lifecycle
) : BaseLifecycleRecyclerAdapter<AbstractMediaElement, BaseLifecycleViewHolder<AbstractMediaElement>>(differ) {
	/**
	 * Both the spacing and the vertical margin read the same dimension resource, so they are
	 * always equal.
	 */
	private val itemSpacing =
		context.resources.getDimensionPixelSize(R.dimen.default_marginTop_icons)
	private val verticalMargin =
		context.resources.getDimensionPixelSize(R.dimen.default_marginTop_icons)
	/**
	 * This is a var because a configured value of 0.0 is replaced by 3.15 the first time a VOD
	 * holder is created, and it stays 3.15 afterwards.
	 */
	private var numVisibleVodItems = clientConfigurationProvider.fixedVodNumberInRail
	/**
	 * Sets how many live cards are visible per row: 3.2 on tablets and 2.3 otherwise.
	 */
	private val numVisibleLiveItems = if (DeviceUtils(context).isTablet) 3.2f else 2.3f

	private var LIVE_ASSET = 0
	private val VOD_ASSET = 1
	private val CATCHUP_VOD_ASSET = 2

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseLifecycleViewHolder<AbstractMediaElement> {
		// Only VOD_ASSET gets the VOD card; CATCHUP_VOD_ASSET and LIVE_ASSET both fall into the
		// live card branch.
		return if (viewType == VOD_ASSET) {
			if (numVisibleVodItems == 0.0)
				numVisibleVodItems = 3.15
			val binding = VodCustomCardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			with(binding){
				setItemInRowSize(vodCard, parent.width, numVisibleVodItems.toFloat(), VOD_RATIO, itemSpacing, verticalMargin)
				root.disableClip()
			}
			CustomVODSearchCardViewHolder(onItemClick, binding , lifecycle)
		} else {
			val binding = LiveCustomCardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			with(binding){
				setItemInRowSize(liveCard, parent.width, numVisibleLiveItems, LAND_RATIO, itemSpacing, verticalMargin)
				root.disableClip()
			}
			CustomLiveSearchCardViewHolder(getChannelScheduleUseCase, onItemClick,binding, clientConfigurationProvider, lifecycle)
		}
	}

	override fun getItemViewType(position: Int): Int {
		// The match is exact and case-sensitive: "VOD" gives 1, "CATCHUP_VOD" gives 2, and any
		// other value, such as "LIVE", gives 0.
		return if (getItem(position).typeAsset == "VOD") {
			VOD_ASSET
		} else if (getItem(position).typeAsset == "CATCHUP_VOD") {
			CATCHUP_VOD_ASSET
		} else {
			LIVE_ASSET
		}
	}

	companion object {
		val VOD_RATIO = 0.71214926f
		val LAND_RATIO = 1.5361558f
		private var differ = object : DiffUtil.ItemCallback<AbstractMediaElement>() {
			// Two rows are the same item when their ids match. Their content counts as unchanged
			// when both id and title match, so changes to any other field do not rebind the row.
			override fun areItemsTheSame(oldItem: AbstractMediaElement, newItem: AbstractMediaElement) = oldItem.id == newItem.id
			override fun areContentsTheSame(oldItem: AbstractMediaElement, newItem: AbstractMediaElement) =
				oldItem.id == newItem.id &&
					oldItem.title == newItem.title
		}
	}

}
