/*
 * Binds one portrait card in a child rail from an AbstractMediaElement. drawItem enables outline
 * clipping, then drawItems sets the two badge labels, the lock badge and the vertical poster. The
 * request size comes from the mutable vodWidth and vodHeight fields. If both are still zero, the
 * first poster bind sets them to 160 by 160 dp, and that default stays for later binds. The holder
 * turns itself non-recyclable on attach and reports the Lifecycle passed to it.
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

class ItemsChildVodViewHolder(
    private val binding: VodCustomCardViewBinding,
    railsAssetInterface: RailsAdapter.RailsAssetInterface,
    private val skinManager: UISkinMobileManager,
    override val hasExtraInfo: Boolean = true,
    var vodWidth: Int = 0,
    var vodHeight: Int = 0,
    private val lifecycle: Lifecycle
) : ItemsChildViewHolder(binding.root, railsAssetInterface) {

    override fun getLifecycle(): Lifecycle = lifecycle

    companion object {
        const val kHeight: Int = 160
        const val kWidth: Int = 100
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
        // Indices 1 and 2 are read, so three tags are required and entry 0 is never shown. With
        // fewer tags, both labels keep their previous visibility and text.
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
        // The lock badge is visible only for the LEVEL_21 or LEVEL_X rating.
        binding.lockTag.visibility =
            if (item.prLevel == ParentalRatingLevels.LEVEL_21.value || item.prLevel == ParentalRatingLevels.LEVEL_X.value) View.VISIBLE else View.GONE


        if (item.id == binding.root.context.getString(R.string.more_asset_id_string)) {
            binding.mainImage.setImageResource(R.drawable.more_asset)
            // The more card gets a grey overlay background, and this branch leaves scaleType as it
            // was.
            binding.mainImage.setBackgroundResource(R.drawable.overlay_grey)

            // Because this runs after the badge step, the more card always ends with both labels
            // hidden.
            binding.tag1.visibility = View.GONE
            binding.tag2.visibility = View.GONE

        } else {
            if (item.imageResources.posterVerticalImage.isEmpty()) {
                // A missing vertical poster shows the skin's vertical thumbnail and nothing is
                // loaded.
                binding.mainImage.setImageResource(skinManager.getThumbnailVertical())
            } else {
                // Without explicit dimensions, fall back to a 160x160 dp request
                if (vodHeight == 0 && vodWidth == 0) {
                    vodHeight = 160
                    vodWidth = 160
                }

                // Example: with vodWidth 100 and vodHeight 160, the dp values 100 and 160 go
                // through dpToPx and are truncated with toInt. They are then handed with the
                // poster URL to setImageDimens, whose result is the URL loaded.
                val width: Int = binding.root.context.dpToPx(vodWidth).toInt()
                val height: Int = binding.root.context.dpToPx(vodHeight).toInt()

                val processedImageUrl = ImageResolutionConstants.setImageDimens(
                    item.imageResources.posterVerticalImage, width, height
                )

                binding.mainImage.bindImageFromUrl(
                    processedImageUrl, skinManager.getThumbnailVertical()
                )
            }
            // FIT_XY is set only for real posters and the thumbnail fallback, not for the more
            // card.
            binding.mainImage.scaleType = ImageView.ScaleType.FIT_XY
        }
    }
}
