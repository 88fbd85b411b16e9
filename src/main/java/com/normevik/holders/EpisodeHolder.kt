/*
 * Binds one episode of a video-on-demand asset into a list row: it chooses an image, builds a
 * numbered title, shows the synopsis and passes taps to onItemClick.
 */
package com.normevik.holders

import com.normevik.R
import com.normevik.databinding.HolderChapterBinding
import com.normevik.skin.UISkinMobileManager
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.styles.AppResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EpisodeHolder(
    private val binding: HolderChapterBinding,
    private val onItemClick: (IAsset) -> Unit,
) : InfoPageHolder(binding.root), KoinComponent{

    private val appResource: AppResource by inject()
    private val skinManager: UISkinMobileManager by inject()

    override fun bind(item: AssetVod) {
        // Image fallback order: the horizontal poster, then the default image that appResource
        // maps to the string key, then the skin's thumbnail resource.
        if (item.imageResources.posterHorizontalImage.isEmpty()) {
            val key = binding.root.context.getString(R.string.default_horizontal)
            val url = appResource.getImage(key)
            if (url.isNotEmpty()) {
                binding.episodeImage.bindImageFromUrl(url)
            } else {
                binding.episodeImage.setImageResource(skinManager.getThumbnail())
            }
        } else {
            binding.episodeImage.bindImageFromUrl(item.imageResources.posterHorizontalImage)
        }
        val episodeTitle =
            if (item.episodeNumber == -1) item.title else item.episodeNumber.toString() + ". " + item.episodeTitle
        binding.assetTitle.text = episodeTitle
        binding.assetDescription.text = item.vodInfo.synopsis
        // The listener is set again on each bind, so a recycled row reports its current item.
        binding.root.setOnClickListener {
            onItemClick(item)
        }
    }

}
