package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.normevik.databinding.HolderPlayerSeasonBinding
import com.normevik.holders.PlayerSeasonsViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.channel.IAsset

/**
 * One row per season: its label and its episodes. A tapped episode goes to onItemClick.
 */
class PlayerSeasonsAdapter(
    private val onItemClick: (IAsset) -> Unit
) : BaseRecyclerAdapter<Pair<String, List<IAsset>>, PlayerSeasonsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerSeasonsViewHolder {
        val binding = HolderPlayerSeasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayerSeasonsViewHolder(onItemClick, binding)
    }
}
