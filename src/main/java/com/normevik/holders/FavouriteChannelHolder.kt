/*
 * Shows one live channel as a favourites tile, with its logo and a favourite button, styled by the
 * channel's status and favourite flag. bind stores the item, sets a click handler and styles the
 * tile once. A click flips the flag on the item, restyles the tile, then reports the item. Both
 * paths style through applyStyle.
 */
package com.normevik.holders

import com.normevik.StylesUtils
import com.normevik.databinding.HolderFavouriteChannelBinding
import com.normevik.platform.BaseViewHolder
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.hide
import com.galnevex.common.domain.show
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FavouriteChannelHolder(
    private val onItemClick: (IAsset) -> Unit,
    private val binding: HolderFavouriteChannelBinding
) : BaseViewHolder<AssetLive>(binding.root), KoinComponent {

    /**
     * Set on every bind. Because it is lateinit, reading it before the first bind throws.
     */
    lateinit var assetLive: AssetLive
    /**
     * Both dependencies are resolved through Koin on first access, not when the holder is
     * constructed.
     */
    val styles: StylesUtils by inject()
    val clientConfigurationProvider: ClientConfigurationProvider by inject()

    override fun bind(item: AssetLive) {
        assetLive = item
        binding.favouriteChannelLogo.bindImageFromUrl(item.imageResources.channelLogoImage)

        binding.root.setOnClickListener {
            // The flag is flipped on the bound object itself, so every holder of that reference
            // sees the change. The callback then receives the already toggled value.
            item.isFavourite = item.isFavourite.not()
            applyStyle(item)
            onItemClick(item)
        }
        applyStyle(item)
    }

    fun applyStyle(item: AssetLive) {
        // Only LOGGED_ALLOWED gets the favourite on/off look. Every other status gets the blocked
        // look.
        when (item.assetStatus) {
            AssetStatus.LOGGED_ALLOWED -> {
                binding.unsubscribedHeaderLayout.hide()
                // Clearing the foreground removes any blocked overlay left on a recycled view.
                binding.favouriteChannelLayout.foreground = null
                if (item.isFavourite) {
                    binding.favouriteChannelButton.setImageResource(
                        if (clientConfigurationProvider.hasCustomFavouriteLayout()) {
                            com.normevik.R.drawable.ic_heart
                        } else
                            com.normevik.R.drawable.ic_favourite_selected
                    )
                    binding.favouriteChannelHolder.background =
                        styles.favouriteChannel()
                } else {
                    binding.favouriteChannelButton.setImageResource(
                        if (clientConfigurationProvider.hasCustomFavouriteLayout()) {
                            com.normevik.R.drawable.ic_heart_line
                        } else
                            com.normevik.R.drawable.ic_favourite_default
                    )
                    binding.favouriteChannelHolder.background =
                        styles.notFavouriteChannel()
                }
            }
            else -> {
                // With a custom layout, a blocked channel shows the unsubscribed header instead of
                // the blocked icon. The overlay is applied in both cases.
                if (clientConfigurationProvider.hasCustomFavouriteLayout()) {
                    binding.unsubscribedHeaderLayout.show()
                } else {
                    binding.favouriteChannelButton.setImageResource(com.normevik.R.drawable.ic_favourite_blocked)
                }
                binding.favouriteChannelLayout.foreground = styles.overlayBlockedChannel()
            }
        }
    }
}
