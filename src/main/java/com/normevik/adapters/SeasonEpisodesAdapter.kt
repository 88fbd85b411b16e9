/*
 * Lists the entries of a VOD info page, choosing the holder for every row from the single
 * baseAsset rather than from each row's own item. A baseAsset whose subtype is "season" gives
 * EpisodeHolder rows. Any other subtype gives AssetInfoHolder rows, which also receive the
 * PreferenceService.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.normevik.databinding.HolderAssetInfoBinding
import com.normevik.databinding.HolderChapterBinding
import com.normevik.holders.AssetInfoHolder
import com.normevik.holders.EpisodeHolder
import com.normevik.holders.InfoPageHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset

class SeasonEpisodesAdapter(private val onItemClick: (IAsset) -> Unit,
                            var baseAsset: AssetVod,
                            private val preferenceService: PreferenceService) : BaseRecyclerAdapter<AssetVod, InfoPageHolder>() {

	private var SEASON = 0
	private val ASSET = 1

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoPageHolder {
		return if (viewType == SEASON) {
			EpisodeHolder(HolderChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
		} else {
			AssetInfoHolder(HolderAssetInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false), preferenceService, onItemClick)
		}
	}

	override fun getItemViewType(position: Int): Int {
		// The position is ignored, so every row has the same type, and reassigning the public
		// baseAsset changes the type reported for all rows.
		return if(baseAsset.subtype == "season") {
			SEASON
		} else {
			ASSET
		}
	}

}
