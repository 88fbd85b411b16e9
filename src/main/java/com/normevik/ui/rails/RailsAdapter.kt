/*
 * A RecyclerView adapter that shows a list of Category rows, each either a banner or a horizontal
 * asset rail, and passes categoryDiffUtil to its base class for diffing. getItemViewType turns
 * each category's block element type into a view type. onCreateViewHolder then builds the matching
 * holder for that type. Every holder receives the same RailsAssetInterface callbacks. Asset rails
 * also get the schedule use case, the client configuration, the skin manager and the lifecycle
 * given to this adapter.
 */
package com.normevik.ui.rails

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import com.normevik.databinding.ItemHomeNestedBinding
import com.normevik.databinding.ItemRailsBannerBinding
import com.normevik.diffutils.categoryDiffUtil
import com.normevik.holders.rails.RailsAssetViewHolder
import com.normevik.holders.rails.RailsBannerViewHolder
import com.normevik.holders.rails.RailsViewHolder
import com.normevik.platform.BaseRailsRecyclerAdapter
import com.normevik.skin.UISkinMobileManager
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.dpToPx
import com.galnevex.common.domain.setItemInRowSize
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import com.galnevex.core.viewmodels.ExtraInfoAssetViewModel

class RailsAdapter(
    private val railsAssetInterface: RailsAssetInterface,
    private val getChannelScheduleUseCase: GetChannelScheduleUseCase,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val skinManager: UISkinMobileManager,
    private val lifecycle: Lifecycle,
) : BaseRailsRecyclerAdapter<Category, RailsViewHolder>(categoryDiffUtil) {

    /**
     * Any block type other than BANNER or LIST_LANDED, unknown ones included, falls to the plain
     * asset type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).blockElementType) {
            BlockElementTypes.BANNER -> RailsViewHolder.ITEM_TYPE_BANNER
            BlockElementTypes.LIST_LANDED -> RailsViewHolder.ITEM_TYPE_ASSET_LANDED
            else -> RailsViewHolder.ITEM_TYPE_ASSET
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RailsViewHolder {
        // The dp values are converted with the parent's density. At density 2.0, this gives an 8dp
        // margin of 16px and a 180dp banner height of 360px.
        val margin = parent.context.dpToPx(8).toInt()
        val imageHeight = parent.context.dpToPx(180).toInt()
        // Only the banner type is tested here. Landed and plain asset types both reach the else
        // branch and share RailsAssetViewHolder, while their distinct type values still keep their
        // recycled views apart.
        return if (viewType == RailsViewHolder.ITEM_TYPE_BANNER) {
            val imageBinding = ItemRailsBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The banner is sized from parent.width as it is when the holder is created.
            imageBinding.root.setItemInRowSize(parent.width, (imageHeight), margin, 0)
            RailsBannerViewHolder(imageBinding, railsAssetInterface)
        } else {
            val horizontalBinding = ItemHomeNestedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RailsAssetViewHolder(
                horizontalBinding,
                getChannelScheduleUseCase,
                railsAssetInterface,
                clientConfigurationProvider,
                skinManager,
                lifecycle,
            )
        }
    }


    /**
     * Implementers must provide onItemClick. createExtraInfoViewModel defaults to null and
     * setExtraInfo does nothing, so both are opt-in.
     */
    interface RailsAssetInterface {
        fun createExtraInfoViewModel(): ExtraInfoAssetViewModel? = null
        fun onItemClick(assetModel: AbstractMediaElement)
        fun setExtraInfo(asset: IAsset) {}
    }
}
