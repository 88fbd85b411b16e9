/*
 * Draws a program card in a rails row, with two layouts chosen by whether the element's id equals
 * the more-asset id string resource. The more-asset card shows a bundled drawable at full
 * container height and hides the logo, unsubscribed badge and title row. Any other element gets a
 * title, a channel logo, an unsubscribed badge shown only for LOGGED_NOT_ALLOWED, and a poster or
 * skin thumbnail at 0.75 height. drawItem turns on outline clipping before either branch runs.
 */
package tv.normevik.holders.rails.child

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import com.normevik.R
import com.normevik.databinding.ProgramCustomCardViewBinding
import com.normevik.holders.rails.child.ItemsChildViewHolder
import com.normevik.skin.UISkinMobileManager
import com.normevik.ui.rails.RailsAdapter
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.extensions.ifNullOrEmpty
import com.galnevex.common.domain.media.AbstractMediaElement

class ItemsChildProgramViewHolder(
    private val binding: ProgramCustomCardViewBinding,
    railsAssetInterface: RailsAdapter.RailsAssetInterface,
    private val skinManager: UISkinMobileManager,
    private val lifecycle: Lifecycle
) : ItemsChildViewHolder(binding.root, railsAssetInterface) {

    override fun getLifecycle(): Lifecycle = lifecycle

    override val hasExtraInfo: Boolean = false

    override fun drawItem(element: AbstractMediaElement) {

        // This clips the program image to its view's outline before either layout is drawn.
        binding.programImage.clipToOutline = true
        drawItems(element)
    }

    private fun drawItems(item: AbstractMediaElement) {

        // Only an exact match with the resource string selects the more-asset layout; every other
        // id, including an empty one, takes the normal branch.
        val isMoreAsset = item.id == binding.root.context.resources.getString(R.string.more_asset_id_string)

        // Each branch sets visibility, container height and scale type itself, so a holder that
        // last drew the other kind of card doesn't keep that card's state.
        if(isMoreAsset) {
            binding.programImage.setImageResource(R.drawable.more_asset_landscape)
            binding.channelLogo.visibility = View.GONE
            binding.channelUnsubscribed.visibility = View.GONE
            binding.progressAndTitleLayout.visibility = View.GONE

            // A 1f percent height gives this card the container's full height, where normal cards
            // use 0.75f.
            binding.container.updateLayoutParams<ConstraintLayout.LayoutParams> {
                 matchConstraintPercentHeight = 1f
            }
            binding.programImage.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            binding.channelUnsubscribed.isVisible = item.assetStatus == AssetStatus.LOGGED_NOT_ALLOWED
            // The first event's title is used, and ifNullOrEmpty supplies the element's own title
            // when there are no events or that title is null or empty.
            binding.programTitle.text = item.events.firstOrNull()?.title.ifNullOrEmpty(item.title)
            binding.channelLogo.bindImageFromUrl(item.imageResources.channelLogoImage)

            // An empty poster URL shows the skin thumbnail directly; otherwise the URL is loaded,
            // with the same thumbnail passed as the second argument.
            if(item.imageResources.posterVerticalImage.isEmpty())
                binding.programImage.setImageResource(skinManager.getThumbnail())
            else {
                binding.programImage.bindImageFromUrl(item.imageResources.posterVerticalImage,
                    skinManager.getThumbnail())
            }

            binding.progressAndTitleLayout.visibility = View.VISIBLE
            binding.channelLogo.isVisible = true
            binding.container.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintPercentHeight = 0.75f
            }
            binding.programImage.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
}
