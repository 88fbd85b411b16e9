/*
 * Only view creation lives here: binding is left to the base adapter and FavouriteChannelHolder.
 * Every holder gets the same onItemClick, which is typed for any IAsset even though the rows hold
 * AssetLive.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.normevik.databinding.HolderFavouriteChannelBinding
import com.normevik.holders.FavouriteChannelHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.IAsset

/**
 * The channels as favourite toggles; a tap reports the channel with its flag already switched.
 */
class FavouriteChannelAdapter(
    private val onItemClick: (IAsset) -> Unit
) : BaseRecyclerAdapter<AssetLive, FavouriteChannelHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteChannelHolder {
        val binding = HolderFavouriteChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavouriteChannelHolder(onItemClick, binding)
    }
}
