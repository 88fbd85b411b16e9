/*
 * Binds one episode tile with its title and horizontal poster. A click on the tile reports the
 * asset.
 */
package com.normevik.holders

import com.normevik.databinding.HolderPlayerEpisodeBinding
import com.normevik.platform.BaseViewHolder
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.channel.IAsset

class PlayerEpisodesViewHolder(
    private val onItemClick: (IAsset) -> Unit,
    val binding: HolderPlayerEpisodeBinding
) : BaseViewHolder<IAsset>(binding.root) {

    override fun bind(item: IAsset) {
        binding.apply {
            // Each bind replaces the listener, so a reused tile reports only its current asset.
            root.setOnClickListener {
                onItemClick(item)
            }
            title.text = item.titleAsset
            image.bindImageFromUrl(item.images.posterHorizontalImage)
        }
    }

}
