/*
 * Feeds a paged list of assets into a row and chooses a view holder for each item from its type
 * string and the adapter's display flags. An item becomes a recording, a VOD or season entry, or a
 * more-items tile, and anything else gets one of four live-channel layouts. Every holder receives
 * the click callback, and the channel holders also get the enterprise focus colour from
 * preferences and the lifecycle. Attach and detach events go to the holder's onAttach and onDetach
 * after the base handling.
 */
package com.normevik.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import com.normevik.R
import com.normevik.base.pagination.PaginationAdapter
import com.normevik.databinding.HolderChannelBinding
import com.normevik.databinding.HolderChannelHomeBinding
import com.normevik.databinding.HolderChannelHomeGridBinding
import com.normevik.databinding.HolderFastChannelBinding
import com.normevik.databinding.HolderRecordingBinding
import com.normevik.databinding.HolderVodBinding
import com.normevik.databinding.HolderVodSearchBinding
import com.normevik.holders.AssetViewHolder
import com.normevik.holders.MoreItemsHolder
import com.normevik.holders.ProgramChannelHomeGridViewHolder
import com.normevik.holders.ProgramChannelHomeViewHolder
import com.normevik.holders.ProgramChannelViewHolder
import com.normevik.holders.ProgramFastChannelViewHolder
import com.normevik.holders.RecordingViewHolder
import com.normevik.holders.VODSearchAssetViewHolder
import com.normevik.holders.VODViewAssetViewHolder
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.IAsset

/**
 * The flags matter only for holder choice in onCreateBaseViewHolder. isSearch picks the VOD search
 * layout and, like isHomeCarousel, the home channel layout, while isMosaic and isFastChannel
 * affect only live items.
 */
class HomeAssetAdapter(
    private val lifecycle: Lifecycle,
    private val onItemClick: (item: IAsset) -> Unit,
    private val isFastChannel: Boolean,
    private val isHomeCarousel: Boolean = false,
    private val isSearch: Boolean = false,
    private val isMosaic: Boolean = false
) : PaginationAdapter<IAsset, AssetViewHolder>(
    object : DiffUtil.ItemCallback<IAsset>() {
        /**
         * Items match by idAsset, and the next callback compares only titleAsset to decide whether
         * their contents changed.
         */
        override fun areItemsTheSame(oldItem: IAsset, newItem: IAsset) =
            oldItem.idAsset == newItem.idAsset

        override fun areContentsTheSame(oldItem: IAsset, newItem: IAsset) =
            oldItem.titleAsset == newItem.titleAsset
    }
) {

    // These are view-type codes: getItemViewType returns them and onCreateBaseViewHolder switches
    // on them, each value selecting a different branch.
    private var LIVE_ASSET = 0
    private val VOD_ASSET = 1
    private val MORE_ITEMS = 2
    private val RECORDING = 3

    // Matching is exact and case-sensitive. "VOD" and "season" both map to VOD_ASSET, while "vod",
    // any unknown type or a null item (the ?. yields null) falls through to LIVE_ASSET.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.type) {
            "RECORDING" -> RECORDING
            "season" -> VOD_ASSET
            "VOD" -> VOD_ASSET
            "MORE" -> MORE_ITEMS
            else -> LIVE_ASSET
        }
    }

    override fun onViewAttachedToWindow(holder: AssetViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The holder learns it is on screen here, and onDetach below mirrors this when it leaves.
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: AssetViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    override fun onCreateBaseViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AssetViewHolder {


        // The colour is read once for each created holder, not on each bind, and a missing
        // preference reaches the channel holders as an empty string through the ?: fallbacks
        // below.
        val color = ConfigurationProviderInstance.preferenceService.getPreference(
            PreferenceService.FOCUS_COLOR_ENTERPRISE
        )
        return when (viewType) {
            MORE_ITEMS -> {
                // The more-items tile uses the channel variant only when the list's first item is
                // an AssetRecording, and the generic layout otherwise.
                val layout = if (currentList?.first() is AssetRecording)
                    R.layout.holder_more_items_channel
                else
                    R.layout.holder_more_items

                val view: View = LayoutInflater.from(parent.context).inflate(
                    layout,
                    parent,
                    false
                )
                MoreItemsHolder(onItemClick, view)
            }
            VOD_ASSET -> {
                when {
                    isSearch -> {
                        val binding = HolderVodSearchBinding.inflate(inflater, parent, false)
                        val holder = VODSearchAssetViewHolder(binding, onItemClick)
                        // setIsRecyclable(false) keeps RecyclerView from putting this holder back
                        // into the recycled pool. Every branch does the same except the recording
                        // and more-items holders.
                        holder.setIsRecyclable(false)
                        holder
                    }
                    else -> {
                        val binding = HolderVodBinding.inflate(inflater, parent, false)
                        val holder = VODViewAssetViewHolder(binding, onItemClick)
                        holder.setIsRecyclable(false)
                        holder
                    }
                }
            }
            RECORDING -> {
                val binding = HolderRecordingBinding.inflate(inflater, parent, false)
                val holder = RecordingViewHolder(onItemClick, binding)
                holder
            }
            else -> {
                when {
                    // Branch order sets priority: a mosaic carousel gets the grid layout even when
                    // isSearch is also set, and isMosaic without isHomeCarousel has no effect.
                    isMosaic && isHomeCarousel -> {
                        val binding = HolderChannelHomeGridBinding.inflate(inflater, parent, false)
                        val holder = ProgramChannelHomeGridViewHolder(
                            onItemClick,
                            binding,
                            false,
                            color ?: "",
                            lifecycle
                        )
                        holder.setIsRecyclable(false)
                        holder
                    }
                    // For example, isHomeCarousel=false with isSearch=true gives the home layout
                    // whatever isFastChannel is, because that flag is checked only after this
                    // branch.
                    isHomeCarousel || isSearch -> {
                        val binding = HolderChannelHomeBinding.inflate(inflater, parent, false)
                        val holder = ProgramChannelHomeViewHolder(
                            onItemClick,
                            binding,
                            false,
                            color ?: "",
                            lifecycle
                        )
                        holder.setIsRecyclable(false)
                        holder
                    }
                    // This is reached only when neither carousel nor search is set, and then
                    // isFastChannel alone picks between the standard and fast channel layouts.
                    !isFastChannel -> {
                        val binding = HolderChannelBinding.inflate(inflater, parent, false)
                        val holder =
                            ProgramChannelViewHolder(onItemClick, binding, false, color ?: "", lifecycle)
                        holder.setIsRecyclable(false)
                        holder
                    }
                    else -> {
                        val binding = HolderFastChannelBinding.inflate(inflater, parent, false)
                        val holder =
                            ProgramFastChannelViewHolder(onItemClick, binding, false, color ?: "", lifecycle)
                        holder.setIsRecyclable(false)
                        holder
                    }
                }
            }
        }

    }
}
