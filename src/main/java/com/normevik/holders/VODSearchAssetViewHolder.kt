/*
 * Fills one search-result row for a video asset. init binds a placeholder or banner image, and
 * bind then swaps in the vertical poster when it is non-blank. bind also wires the row click to
 * the callback and, if dynamic content is enabled, sets two badge tags. Dependencies are injected
 * through Koin, and the bound asset is kept in assetLive.
 */
package com.normevik.holders

import androidx.core.view.isVisible
import com.normevik.R
import com.normevik.databinding.HolderVodSearchBinding
import com.normevik.skin.UISkinMobileManager
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.styles.AppResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VODSearchAssetViewHolder(
    private val binding: HolderVodSearchBinding,
    private val onItemClick: (IAsset) -> Unit
) : AssetViewHolder(binding.root), KoinComponent {

    private val appResource: AppResource by inject()
    private val skinManager: UISkinMobileManager by inject()
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    /**
     * Reassigned on each bind, and accessing it before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var assetLive: IAsset

    override fun bind(item: IAsset) {
        this.init(item)
        this.assetLive = item
        containerView.setOnClickListener {
            onItemClick(item)
        }

        // An empty or whitespace-only poster leaves the image that init bound in place.
        if (assetLive.images.posterVerticalImage.isNotEmpty() && assetLive.images.posterVerticalImage.isNotBlank()) {
            binding.vodImageView.bindImageFromUrl(assetLive.images.posterVerticalImage)
        }

        if (clientConfigurationProvider.isAppManagerDynamicContent()) {
            val abstractAsset = AbstractMediaElement.mapIAssetToAbstractMediaElement(assetLive)
            binding.apply {
                // Tags come from positions 1 and 2, with index 0 skipped, so three entries are
                // needed. A tag whose string is empty is hidden but still receives its text and
                // accent colour.
                if (abstractAsset.boxBadgeTagsList.isNotEmpty() && abstractAsset.boxBadgeTagsList.size >= 3) {
                    tag1.isVisible = abstractAsset.boxBadgeTagsList[1].isNotEmpty()
                    tag1.text = abstractAsset.boxBadgeTagsList[1]
                    tag1.setTextColor(tag1.resources.getColor(R.color.colorAccent))
                    tag2.isVisible = abstractAsset.boxBadgeTagsList[2].isNotEmpty()
                    tag2.text = abstractAsset.boxBadgeTagsList[2]
                    tag2.setTextColor(tag2.resources.getColor(R.color.colorAccent))
                }
            }
        }
    }

    override fun onAttach() {}

    override fun onDetach() {}

    // Shows the configured default poster, or the asset's banner when none is configured
    fun init(item: IAsset) {
        val defaultPlaceHolder: String? =
            appResource.getImage(containerView.context.getString(R.string.default_poster))
        // A null result from the lookup and an empty string both fall back to the asset's content
        // banner image.
        if (!defaultPlaceHolder.isNullOrEmpty()) {
            binding.vodImageView.bindImageFromUrl(defaultPlaceHolder)
        } else {
            binding.vodImageView.bindImageFromUrl(item.images.contentBannerImage)
        }
    }
}
