/*
 * Binds one landscape card in a child rail from an AbstractMediaElement. drawItem turns on outline
 * clipping for the image, then drawItems sets the two badge labels, the lock badge and the
 * horizontal poster. The holder marks itself non-recyclable on each attach and reports the
 * Lifecycle it was constructed with. An element whose id matches the more-asset string gets a
 * bundled landscape drawable with both badges hidden.
 */
package com.normevik.holders.rails.child

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.normevik.R
import com.normevik.databinding.VodCustomCardViewBinding
import com.normevik.skin.UISkinMobileManager
import com.normevik.ui.rails.RailsAdapter
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.dpToPx
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.settings.ParentalRatingLevels

class ItemsChildVodLandedViewHolder(
    private val binding: VodCustomCardViewBinding,
    railsAssetInterface: RailsAdapter.RailsAssetInterface,
    private val skinManager: UISkinMobileManager,
    override val hasExtraInfo: Boolean = true,
    private val lifecycle: Lifecycle
) : ItemsChildViewHolder(binding.root, railsAssetInterface) {

    /**
     * Returns the constructor's Lifecycle unchanged.
     */
    override fun getLifecycle(): Lifecycle = lifecycle

    companion object {
        const val kHeight: Int = 95
        const val kWidth: Int = 170
    }

    override fun onAttached() {
        super.onAttached()
        // RecyclerView will not reuse this holder for another position while this flag is off.
        setIsRecyclable(false)
    }

    override fun drawItem(element: AbstractMediaElement) {
        binding.mainImage.clipToOutline = true

        drawItems(element)
    }

    private fun drawItems(item: AbstractMediaElement) {
        // Only indices 1 and 2 are read, so at least three tags are needed, and entry 0 is never
        // shown. With fewer tags, both labels keep whatever visibility and text they already had.
        if (!item.boxBadgeTagsList.isEmpty() && item.boxBadgeTagsList.size >= 3) {
            with(binding.tag1) {
                visibility = if (item.boxBadgeTagsList[1].isNotEmpty()) View.VISIBLE else View.GONE
                text = item.boxBadgeTagsList[1]
                setTextColor(resources.getColor(R.color.colorAccent))
            }

            with(binding.tag2) {
                visibility = if (item.boxBadgeTagsList[2].isNotEmpty()) View.VISIBLE else View.GONE
                text = item.boxBadgeTagsList[2]
                setTextColor(resources.getColor(R.color.colorAccent))
            }
        }
        // The lock badge shows only for the LEVEL_21 and LEVEL_X ratings; any other prLevel hides
        // it.
        binding.lockTag.visibility =
            if (item.prLevel == ParentalRatingLevels.LEVEL_21.value || item.prLevel == ParentalRatingLevels.LEVEL_X.value) View.VISIBLE else View.GONE


        if (item.id == binding.root.resources.getString(R.string.more_asset_id_string)) {
            binding.mainImage.setImageResource(R.drawable.more_asset_landscape)
            binding.mainImage.scaleType = ImageView.ScaleType.CENTER_CROP

            // This runs after the badge step, so a more card always ends with both labels hidden.
            binding.tag1.visibility = View.GONE
            binding.tag2.visibility = View.GONE

        } else {
            if (item.imageResources.posterHorizontalImage.isEmpty()) {
                // With no horizontal poster, the skin thumbnail is shown and nothing is loaded.
                binding.mainImage.setImageResource(skinManager.getThumbnail())
            } else {
                val dpHeight = kHeight
                val dpWidth = kWidth

                // The 170 by 95 dp size goes through dpToPx and is truncated with toInt.
                // setImageDimens then combines it with the poster URL, and its result is the URL
                // actually loaded.
                val width = binding.root.context.dpToPx(dpWidth).toInt()
                val height = binding.root.context.dpToPx(dpHeight).toInt()

                val processedImageUrl = ImageResolutionConstants.setImageDimens(
                    item.imageResources.posterHorizontalImage, width, height
                )

                binding.mainImage.bindImageFromUrl(
                    processedImageUrl, skinManager.getThumbnail()
                )
            }
            binding.mainImage.scaleType = ImageView.ScaleType.FIT_XY
        }
    }
}
