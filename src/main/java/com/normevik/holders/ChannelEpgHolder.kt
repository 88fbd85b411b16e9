/*
 * Binds a live channel to an EPG channel cell, showing its logo, a catch-up icon and an
 * unsubscribed marking. Views are looked up once in the constructor, and the style and
 * configuration helpers are injected through Koin. The catch-up icon is hidden at the start of
 * each bind and shown again from the image callback, whether the logo loaded or not, when
 * configuration allows it and the channel has the cu or stov service. A configuration flag chooses
 * how the unsubscribed marking appears: either as an overlay view plus a header, or as a
 * foreground drawable on the card.
 */
package com.normevik.holders

import android.view.View
import android.widget.ImageView
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.platform.BaseViewHolder
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChannelEpgHolder(containerView: View): BaseViewHolder<AssetLive>(containerView),  KoinComponent {
    private val styles: StylesUtils by inject()
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    lateinit var assetLive: AssetLive

    private val iconCatchup: ImageView = containerView.findViewById(R.id.iconCatchup)
    private val epgChannelImg: ImageView = containerView.findViewById(R.id.epgChannelImg)
    private val epgChannelOverlay: View = containerView.findViewById(R.id.epgChannelOverlay)
    private val unsubscribedHeader: View = containerView.findViewById(R.id.unsubscribed_header)
    private val cardViewEpg: View = containerView.findViewById(R.id.cardView_epg)


    override fun bind(item: AssetLive) {
        assetLive = item
        // Reset here because a recycled cell may still show the icon from an earlier channel.
        iconCatchup.visibility = View.GONE

        epgChannelImg.bindImageFromUrl(item.images.channelLogoImage, resourceLoaded = {
            if (clientConfigurationProvider.addCatchupIconInChannelEpgHolder()) {
                if (item.activeServicesList.cuService || item.activeServicesList.stovService) {
                    iconCatchup.visibility = View.VISIBLE
                }
            }
        }, resourceNotLoaded = {
            if (clientConfigurationProvider.addCatchupIconInChannelEpgHolder()) {
                if (item.activeServicesList.cuService || item.activeServicesList.stovService) {
                    iconCatchup.visibility = View.VISIBLE
                }
            }
        })

        // In this mode the overlay and the header are visible only for LOGGED_NOT_ALLOWED.
        if (clientConfigurationProvider.overlayOnChannelsNotSubscribed()) {
            epgChannelOverlay.visibility = when(item.assetStatus) {
                (AssetStatus.LOGGED_NOT_ALLOWED) -> View.VISIBLE
                else -> View.GONE
            }
            unsubscribedHeader.visibility = when(item.assetStatus) {
                (AssetStatus.LOGGED_NOT_ALLOWED) -> View.VISIBLE
                else -> View.GONE
            }
        } else {
            // Here the card foreground is cleared for LOGGED_ALLOWED and GUEST and set to the
            // style's overlay drawable for every other status.
            when(item.assetStatus) {
                (AssetStatus.LOGGED_ALLOWED), (AssetStatus.GUEST) -> {
                    cardViewEpg.foreground = null
                }
                else -> {
                    val drawable = styles.overlayChannel()
                    cardViewEpg.foreground = drawable
                }
            }
        }
    }
}
