/*
 * Builds one PlayerEpisodesViewHolder per row from the inflated episode layout and hands it
 * onItemClick. Binding of the IAsset items kept by the base adapter happens outside this class.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.normevik.databinding.HolderPlayerEpisodeBinding
import com.normevik.holders.PlayerEpisodesViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.channel.IAsset

/**
 * The episodes of one season in the player's episodes panel.
 */
class PlayerEpisodesAdapter(
    private val onItemClick: (IAsset) -> Unit
) : BaseRecyclerAdapter<IAsset, PlayerEpisodesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerEpisodesViewHolder {
        val binding = HolderPlayerEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayerEpisodesViewHolder(onItemClick, binding)
    }
}
