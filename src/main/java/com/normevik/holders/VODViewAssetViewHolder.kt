/*
 * Shows one VOD asset as a poster tile with optional badge tags. The app resource, skin manager
 * and client configuration are injected lazily through Koin. bind first calls init, which sets a
 * fallback image: the configured default poster, or else the asset's content banner. bind then
 * replaces that image with the asset's vertical poster when one is set, and wires the click
 * callback. When dynamic content is enabled, bind maps the asset to a media element and shows its
 * second and third badge tags.
 */
package com.normevik.holders

import androidx.core.view.isVisible
import com.normevik.R
import com.normevik.databinding.HolderVodBinding
import com.normevik.skin.UISkinMobileManager
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.styles.AppResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VODViewAssetViewHolder(
    private val binding: HolderVodBinding,
    private val onItemClick: (IAsset) -> Unit
) : AssetViewHolder(binding.root), KoinComponent {

    private val appResource: AppResource by inject()
    private val skinManager: UISkinMobileManager by inject()
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()
    lateinit var assetLive: IAsset

    override fun bind(item: IAsset) {
        // init must run before the vertical poster is bound, so that a real poster replaces the
        // fallback image.
        init(item)
        assetLive = item
        containerView.setOnClickListener {
            onItemClick(item)
        }
        // Only a poster URL with non-whitespace text is loaded; otherwise the image set by init
        // stays.
        if (assetLive.images.posterVerticalImage.isNotEmpty() && !assetLive.images.posterVerticalImage.isBlank()) {
            binding.vodImageView.bindImageFromUrl(assetLive.images.posterVerticalImage)
        }
        if (clientConfigurationProvider.isAppManagerDynamicContent()) {
            val mediaElement =
                AbstractMediaElement.mapIAssetToAbstractMediaElement(assetLive)
            // Indices 1 and 2 are read, so at least three tags are required and index 0 is never
            // shown. With a list of size 2, tag1 and tag2 are left untouched.
            if (mediaElement.boxBadgeTagsList.isNotEmpty() && mediaElement.boxBadgeTagsList.size >= 3) {
                binding.apply {
                    // An empty tag hides its view, but its text is still assigned below.
                    tag1.isVisible = mediaElement.boxBadgeTagsList[1].isNotEmpty()
                    tag1.apply {
                        text = mediaElement.boxBadgeTagsList[1]
                        setTextColor(tag1.resources.getColor(R.color.colorAccent))
                    }
                    tag2.isVisible = mediaElement.boxBadgeTagsList[2].isNotEmpty()
                    tag2.apply {
                        text = mediaElement.boxBadgeTagsList[2]
                        setTextColor(tag2.resources.getColor(R.color.colorAccent))
                    }
                }
            }
        }
    }

    /**
     * The default poster is looked up by the name in the default_poster string resource; a null or
     * empty result falls back to the banner image.
     */
    fun init(item: IAsset) {
        val poster = containerView
            .context
            .getString(R.string.default_poster)
            .let { appResource.getImage(it) }

        if (!poster.isNullOrEmpty()) {
            binding.vodImageView.bindImageFromUrl(poster)
        } else {
            binding.vodImageView.bindImageFromUrl(item.images.contentBannerImage)
        }
    }

    override fun onAttach() {
    }

    override fun onDetach() {
    }

}
