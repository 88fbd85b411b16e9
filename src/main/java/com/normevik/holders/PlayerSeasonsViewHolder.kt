/*
 * Binds one season row: a title plus a horizontal list of its episodes, with each episode click
 * forwarded to the callback given at construction.
 */
package com.normevik.holders

import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.adapters.PlayerEpisodesAdapter
import com.normevik.databinding.HolderPlayerSeasonBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.channel.IAsset

class PlayerSeasonsViewHolder(
        private val onItemClick: (IAsset) -> Unit,
        val binding: HolderPlayerSeasonBinding

) : BaseViewHolder<Pair<String, List<IAsset>>>(binding.root) {

    /**
     * Each bind builds a new adapter and layout manager, so a recycled holder replaces the
     * previous season's episode list instead of reusing it.
     */
    override fun bind(item: Pair<String, List<IAsset>>) {
        val linearLayoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = PlayerEpisodesAdapter(onItemClick)
        adapter.setItems(item.second.toMutableList())
        binding.season.text = item.first
        binding.playerEpisodesRecycler.adapter = adapter
        binding.playerEpisodesRecycler.layoutManager = linearLayoutManager
    }
}
