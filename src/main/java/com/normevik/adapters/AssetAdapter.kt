/*
 * Shows a mixed list of IAsset items by mapping each item's type string to one of four view types
 * and building a matching holder: a more-items tile, a VOD card, a recording card or a channel
 * card. Within the VOD and channel branches the constructor flags and the client configuration
 * pick the exact holder, and most of these holders are marked non-recyclable. The enterprise focus
 * colour is read once when the adapter is built and handed to channel holders, and RecyclerView
 * attach and detach events are forwarded to each holder.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import com.normevik.R
import com.normevik.databinding.HolderChannelBinding
import com.normevik.databinding.HolderChannelHomeBinding
import com.normevik.databinding.HolderFastChannelBinding
import com.normevik.databinding.HolderRecordingBinding
import com.normevik.databinding.HolderVodBinding
import com.normevik.databinding.HolderVodRelatedContentBinding
import com.normevik.databinding.HolderVodSearchBinding
import com.normevik.holders.AssetViewHolder
import com.normevik.holders.MoreItemsHolder
import com.normevik.holders.ProgramChannelHomeViewHolder
import com.normevik.holders.ProgramChannelViewHolder
import com.normevik.holders.ProgramFastChannelViewHolder
import com.normevik.holders.RecordingViewHolder
import com.normevik.holders.VODRelatedContentViewHolder
import com.normevik.holders.VODSearchAssetViewHolder
import com.normevik.holders.VODViewAssetViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.IAsset
import org.koin.java.KoinJavaComponent

class AssetAdapter(
    private val onItemClick: (IAsset) -> Unit,
    private val isFastChannel: Boolean,
    private val isHomeCarousel: Boolean = false,
    private val isSearch: Boolean = false,
    private val isRelatedContent: Boolean = false,
    private val lifecycle: Lifecycle,
) : BaseRecyclerAdapter<IAsset, AssetViewHolder>() {

    /**
     * View type ids; LIVE_ASSET is the fallback for any type string not listed in getItemViewType.
     */
    private var LIVE_ASSET = 0
    private val VOD_ASSET = 1
    private val MORE_ITEMS = 2
    private val RECORDING = 3
    /**
     * When true, more-items tiles hide their linearLayout2 view; it is read at holder creation, so
     * it affects only tiles created after it is set.
     */
    var isMoreItemEnterprise: Boolean = false
    /**
     * Color de foco que se pasa a los holders de canales.
     */
    var hospitalityFocusColor: String = ""

    /**
     * Resolved lazily through Koin and first used when a non-search VOD holder is created.
     */
    private val clientConfigurationProvider:
            ClientConfigurationProvider by KoinJavaComponent.inject(ClientConfigurationProvider::class.java)

    /**
     * Variable usada para extraer el color de foco de las preferencias.
     */
    private val focusColor =
        ConfigurationProviderInstance.preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)


    /**
     * For example, series maps to VOD_ASSET (1), RECORDING to 3, MORE to 2, and LIVE, CATCHUP_VOD
     * or any other value to LIVE_ASSET (0); matching is case-sensitive, so vod counts as live.
     */
    override fun getItemViewType(position: Int): Int {

        return when (items[position].type) {
            "season", "series", "VOD" -> VOD_ASSET
            "RECORDING" -> RECORDING
            "MORE" -> MORE_ITEMS
            else -> LIVE_ASSET
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when {
            viewType == MORE_ITEMS -> {

                val channelTypes: List<String> = listOf("CATCHUP_VOD", "LIVE")
                // The layout is chosen from the first item of the whole list, not from the MORE
                // item itself: a list starting with a recording, or with a CATCHUP_VOD or LIVE
                // asset, gets the channel-style tile, and anything else gets the plain one.
                val layoutId: Int = if (items.first() !is AssetRecording) {
                    if (!channelTypes.contains(items.firstOrNull()?.type)) {
                        R.layout.holder_more_items
                    } else {
                        R.layout.holder_more_items_channel
                    }
                } else {
                    R.layout.holder_more_items_channel
                }

                val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
                val holder = MoreItemsHolder(onItemClick, view)
                if (isMoreItemEnterprise) {
                    val symbolLayout = view.findViewById<LinearLayout>(R.id.linearLayout2)
                    symbolLayout.visibility = View.GONE
                }
                holder

            }
            viewType == VOD_ASSET -> {
                when {
                    // Search takes precedence over the custom related-content setting;
                    // setIsRecyclable(false) stops RecyclerView from reusing the holder for
                    // another position.
                    isSearch -> {
                        VODSearchAssetViewHolder(
                            HolderVodSearchBinding.inflate(inflater, parent, false),
                            onItemClick
                        ).apply { setIsRecyclable(false) }
                    }
                    !isSearch -> {
                        if(clientConfigurationProvider.hasCustomRelatedContent()) {
                            VODRelatedContentViewHolder(HolderVodRelatedContentBinding.inflate(inflater, parent, false), onItemClick).apply { setIsRecyclable(false) }
                        } else {
                            VODViewAssetViewHolder(HolderVodBinding.inflate(inflater, parent, false), onItemClick).apply { setIsRecyclable(false) }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

            }
            viewType == RECORDING -> {
                val binding =
                    HolderRecordingBinding.inflate(LayoutInflater.from(parent.context))
                RecordingViewHolder(onItemClick, binding)

            }
            else -> {
                // Refreshed from focusColor each time a live holder is created, overwriting any
                // value assigned from outside; a null preference becomes the text null.
                hospitalityFocusColor = focusColor.toString()
                // Home carousel and search win over the fast-channel flag, so isSearch true with
                // isFastChannel true still gives the home holder; every channel holder gets true
                // as its third argument unless the adapter shows related content.
                if (isHomeCarousel || isSearch) {
                    ProgramChannelHomeViewHolder(
                        onItemClick,
                        HolderChannelHomeBinding.inflate(inflater, parent, false),
                        !isRelatedContent, hospitalityFocusColor, lifecycle
                    ).apply { setIsRecyclable(false) }
                } else if (isFastChannel) {
                    ProgramFastChannelViewHolder(
                        onItemClick,
                        HolderFastChannelBinding.inflate(inflater, parent, false),
                        !isRelatedContent, hospitalityFocusColor, lifecycle
                    ).apply { setIsRecyclable(false) }

                } else {
                    ProgramChannelViewHolder(
                        onItemClick,
                        HolderChannelBinding.inflate(inflater, parent, false),
                        !isRelatedContent, hospitalityFocusColor, lifecycle
                    ).apply { setIsRecyclable(false) }
                }
            }
        }
    }

    /**
     * Runs after the base call so the holder learns when its view enters the window; RecyclerView
     * later pairs this with onViewDetachedFromWindow for the same holder.
     */
    override fun onViewAttachedToWindow(holder: AssetViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: AssetViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }
}
