/*
 * Feeds one rail of media elements into a RecyclerView and picks a single card layout for the
 * whole rail from the category's block element type. getItemViewType maps that type, and for plain
 * lists the first item's asset type, to one of the companion constants. onCreateViewHolder turns
 * that constant into a sized binding and the matching holder. customOnBindViewHolder tags each
 * holder with the category id before the base adapter binds it, and list diffing comes from
 * getAbstractMediaElementDiffUtil passed to the base class.
 */
package com.normevik.ui.rails

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import com.normevik.databinding.FilterCustomCardViewBinding
import com.normevik.databinding.IconCardViewBinding
import com.normevik.databinding.LiveCustomCardViewBinding
import com.normevik.databinding.ProgramCustomCardViewBinding
import com.normevik.databinding.VodCustomCardViewBinding
import com.normevik.holders.rails.child.ItemsChildIconViewHolder
import com.normevik.holders.rails.child.ItemsChildLiveViewHolder
import com.normevik.holders.rails.child.ItemsChildViewHolder
import com.normevik.holders.rails.child.ItemsChildVodLandedViewHolder
import com.normevik.holders.rails.child.ItemsChildVodViewHolder
import com.normevik.platform.getAbstractMediaElementDiffUtil
import com.normevik.platform.BaseLifecycleRecyclerAdapter
import com.normevik.skin.UISkinMobileManager
import com.normevik.utils.DeviceUtils
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.dpToPx
import com.galnevex.common.domain.setItemInRowSize
import com.galnevex.common.domain.setItemInRowSizeAddSpacing
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.core.usecases.GetChannelScheduleUseCase

import tv.normevik.holders.rails.child.ItemsChildFilterViewHolder
import tv.normevik.holders.rails.child.ItemsChildProgramViewHolder

/**
 * The category supplies both the rail's layout choice and the parent id stamped on each holder.
 * The schedule use case, callback interface, skin manager and lifecycle are only passed through to
 * the holders that need them.
 */
class ItemsAssetAdapter (
        private val getChannelScheduleUseCase: GetChannelScheduleUseCase,
        private val blockElement: Category,
        private val railsAssetInterface: RailsAdapter.RailsAssetInterface,
        private val skinManager: UISkinMobileManager,
        val clientProvider: ClientConfigurationProvider,
        val lifecycle: Lifecycle
) : BaseLifecycleRecyclerAdapter<AbstractMediaElement, ItemsChildViewHolder>(
        getAbstractMediaElementDiffUtil()
) {

    /**
     * These view type ids are returned by getItemViewType and switched on in onCreateViewHolder.
     * ASSET_VOD has no branch of its own there and is served by the final else, as is any other
     * unmatched id.
     */
    companion object {
        const val ASSET_FILTER = 0
        const val ASSET_VOD = 1
        const val ASSET_LIVE = 2
        const val ASSET_PROGRAM = 3
        const val ASSET_VOD_LANDED = 4
        const val ASSET_ICON = 5
    }

    /**
     * The position is not used, so every card in one rail gets the same type. FILTER, TAG and
     * TAG_STATIC share the filter chip layout, and block types with no case fall back to
     * ASSET_VOD.
     */
    override fun getItemViewType(position: Int): Int {
        return when(blockElement.blockElementType) {
            BlockElementTypes.FILTER,
            BlockElementTypes.TAG,
            BlockElementTypes.TAG_STATIC -> ASSET_FILTER
            // A LIST rail is typed by its first element only, so a mixed list is drawn entirely
            // with that element's card; an empty list gives null and falls through to ASSET_VOD.
            BlockElementTypes.LIST -> when(currentList.firstOrNull()?.typeAsset) {
                "LIVE" -> ASSET_LIVE
                "LIVE_CATCHUP" -> ASSET_PROGRAM
                else -> ASSET_VOD
            }
            BlockElementTypes.LIST_LANDED -> ASSET_VOD_LANDED
            BlockElementTypes.TAG_KIDS -> ASSET_ICON
            else -> ASSET_VOD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsChildViewHolder {

        val context = parent.context

        // To use margins if needed
        val cardSpacing = dpToPx(context,8).toInt()
        val cardMargin = dpToPx(context,16).toInt()
        val cardLateralMargin = dpToPx(context,20).toInt()

        when(viewType) {
            ASSET_LIVE -> {

                // Live and program cards share the same fixed 140 by 108 dp size; only the live
                // holder receives the channel schedule use case.
                val cardHeight = dpToPx(context,108).toInt()

                // Using fixed width
                val cardWidth = dpToPx(context,140).toInt()

                // Set viewHolder with this information
                val binding = LiveCustomCardViewBinding.inflate(LayoutInflater.from(context), parent, false)
                setItemInRowSize(
                        binding.liveCard,
                        cardWidth,
                        cardHeight,
                        cardSpacing,
                        cardMargin
                )

                return ItemsChildLiveViewHolder(
                        binding,
                        getChannelScheduleUseCase,
                        railsAssetInterface,
                        skinManager,
                        lifecycle
                )
            }
            ASSET_FILTER -> {

                // Using fixed size
                val cardWidth = dpToPx(context,90).toInt()
                val cardHeight = dpToPx(context,32).toInt()

                // Set viewHolder with this information
                val binding = FilterCustomCardViewBinding.inflate(LayoutInflater.from(context), parent, false)
                setItemInRowSize(
                        binding.filterCard,
                        cardWidth,
                        cardHeight,
                        cardSpacing,
                        cardMargin
                )

                return ItemsChildFilterViewHolder(
                        binding,
                        railsAssetInterface,
                        lifecycle
                )
            }
            ASSET_ICON -> {

                // Using automatic width
                val cardSize = clientProvider.fixedIconNumberInRail
                val deviceWidth = DeviceUtils.getDeviceBounds(context).first

                val binding = IconCardViewBinding.inflate(LayoutInflater.from(context), parent, false)
                setItemInRowSizeAddSpacing(
                        binding.cardView,
                        deviceWidth,
                        cardSize.toFloat(),
                        1f,
                        cardLateralMargin,
                        cardSpacing
                )

                return ItemsChildIconViewHolder(
                        binding,
                        railsAssetInterface,
                        lifecycle
                )
            }
            ASSET_PROGRAM -> {
                val cardWidth = dpToPx(context,140).toInt()
                val cardHeight = dpToPx(context,108).toInt()

                // Set viewHolder with this information
                val binding = ProgramCustomCardViewBinding.inflate(LayoutInflater.from(context), parent, false)
                setItemInRowSize(
                        binding.vodCard,
                        cardWidth,
                        cardHeight,
                        cardSpacing,
                        cardMargin
                )

                return ItemsChildProgramViewHolder(
                        binding,
                        railsAssetInterface,
                        skinManager,
                        lifecycle
                )
            }
            ASSET_VOD_LANDED -> {
                // Landed VOD cards take their dp size from constants on their holder class and
                // reuse the plain VOD card binding.
                val cardWidth = dpToPx(context, ItemsChildVodLandedViewHolder.kWidth).toInt()
                val cardHeight = dpToPx(context, ItemsChildVodLandedViewHolder.kHeight).toInt()

                // Set viewHolder with this information
                val binding = VodCustomCardViewBinding.inflate(LayoutInflater.from(context), parent, false)
                setItemInRowSize(
                        binding.vodCard,
                        cardWidth,
                        cardHeight,
                        cardSpacing,
                        cardMargin
                )

                return ItemsChildVodLandedViewHolder(
                        binding,
                        railsAssetInterface,
                        skinManager,
                        lifecycle = lifecycle
                )
            }
            else -> {

                // A configured count of exactly 0.0 selects the fixed dp size from
                // ItemsChildVodViewHolder; any other value divides the screen width by it.
                if (clientProvider.fixedVodNumberInRail == 0.0) {

                    // Card size is fixed
                    val cardWidth = dpToPx(context, ItemsChildVodViewHolder.kWidth).toInt()
                    val cardHeight = dpToPx(context, ItemsChildVodViewHolder.kHeight).toInt()

                    // Set viewHolder with this information
                    val binding = VodCustomCardViewBinding.inflate(LayoutInflater.from(context), parent, false)
                    setItemInRowSize(
                            binding.vodCard,
                            cardWidth,
                            cardHeight,
                            cardSpacing,
                            cardMargin
                    )
                    return ItemsChildVodViewHolder(
                            binding,
                            railsAssetInterface,
                            skinManager,
                            lifecycle = lifecycle
                    )
                }

                else {

                    val cardSize = clientProvider.fixedVodNumberInRail
                    val deviceWidth = DeviceUtils.getDeviceBounds(context).first

                    // The width is the screen width divided by the count, truncated, minus
                    // cardMargin, and the height is 1.6 times that width. For example, with a 1080
                    // px screen, a count of 3.0 and a cardMargin of 42 px, the width is 360 - 42 =
                    // 318 px and the height is 508 px (508.8 truncated).
                    val cardWidth = ((deviceWidth.toDouble() / cardSize).toInt()) - cardMargin
                    val cardHeight = (cardWidth * 1.6).toInt()

                    val binding = VodCustomCardViewBinding.inflate(LayoutInflater.from(context), parent, false)
                    setItemInRowSize(
                            binding.vodCard,
                            cardWidth,
                            cardHeight,
                            cardSpacing,
                            cardMargin
                    )

                    // Unlike the fixed-size branch, this one also hands the computed pixel size to
                    // the holder as vodWidth and vodHeight.
                    return ItemsChildVodViewHolder(
                            binding,
                            railsAssetInterface,
                            skinManager,
                            vodWidth = cardWidth,
                            vodHeight = cardHeight,
                            lifecycle = lifecycle
                    )

                }

            }
        }
    }

    override fun customOnBindViewHolder(holder: ItemsChildViewHolder, position: Int) {
        // The category id is set before delegating to the base binding, so the holder already
        // carries the rail it belongs to when the base class binds the item at this position.
        holder.setParentId(this.blockElement.id)
        super.customOnBindViewHolder(holder, position)
    }

}
