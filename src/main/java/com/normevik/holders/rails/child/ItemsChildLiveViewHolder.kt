/*
 * Shows one live-channel card in a rail and keeps it in step with the channel's schedule. drawItem
 * stores the element, asks ProgramHolderViewModel for its programs when it is a normal channel,
 * and draws at once through bindElement. When the programs arrive, the observer set up in
 * onAttached writes them into the element's events and draws again. The card's program fields come
 * from the last entry of events.
 */
package com.normevik.holders.rails.child

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.normevik.R
import com.normevik.databinding.LiveCustomCardViewBinding
import com.normevik.skin.UISkinMobileManager
import com.normevik.ui.rails.RailsAdapter
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.common.domain.home.categories.SearchCategory
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.settings.ParentalRatingLevels
import com.galnevex.core.event.observeEvent
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import com.galnevex.common.domain.extensions.isFutureFromNow
import com.galnevex.core.viewmodels.ProgramHolderViewModel

class ItemsChildLiveViewHolder(
    private val binding: LiveCustomCardViewBinding,
    getChannelScheduleUseCase: GetChannelScheduleUseCase,
    railsAssetInterface: RailsAdapter.RailsAssetInterface,
    private val skinManager: UISkinMobileManager,
    private val lifecycle: Lifecycle
) : ItemsChildViewHolder(binding.root, railsAssetInterface) {

    /**
     * Observers registered with this holder as owner are tied to the lifecycle passed in, not to
     * one the holder makes itself.
     */
    override fun getLifecycle(): Lifecycle = lifecycle
    val viewModel: ProgramHolderViewModel = ProgramHolderViewModel(getChannelScheduleUseCase)
    private var abstractMediaElement: AbstractMediaElement? = null

    override fun onAttached() {
        super.onAttached()
        // Cleared first so that repeated attaches leave one observer, not one more each time.
        removeObservers()
        setIsRecyclable(false)
        viewModel.programs.observeEvent(this@ItemsChildLiveViewHolder) { programs ->
            if (programs.isNotEmpty() && programs.firstOrNull()?.channelId == abstractMediaElement?.id) {
                abstractMediaElement?.events = programs
                bindElement()
                viewModel.doReloadProgram()
            }
        }
    }

    override fun onDetached() {
        removeObservers()
        super.onDetached()

    }
    override fun drawItem(item: AbstractMediaElement) {
        abstractMediaElement = item
        // The card whose id equals the more_asset_id_string resource loads no schedule. For future
        // or past event searches, a set currentEvent becomes the only event; otherwise the
        // schedule is requested by id, and a null id is sent as an empty string.
        if (item.id != binding.root.context.getString(R.string.more_asset_id_string)) {
            if (item.searchType == SearchCategory.SearchType.FUTURE_EVENTS || item.searchType == SearchCategory.SearchType.PAST_EVENTS) {
                item.currentEvent?.let {
                    item.events = listOf(it)
                }
            } else {
                viewModel.getProgram(item.id ?: "")
            }
        }
        binding.programImage.clipToOutline = true
        // Draws now with whatever events the element already has; the programs observer redraws
        // once the schedule arrives.
        bindElement()
    }

    private fun bindElement() {
        binding.channelLogo.clipToOutline = true
        binding.mainImageMoreAsset.clipToOutline = true
        binding.programImage.clipToOutline = true
        binding.channelUnsubscribed.clipToOutline = true
        binding.unsubscribedTop.clipToOutline = true
        binding.linearLayoutLiveCard.clipToOutline = true

        val item = abstractMediaElement ?: return


        // The placeholder goes in first so that an image left from a previous element does not
        // show while a new one loads.
        binding.programImage.setImageResource(skinManager.getThumbnail())
        if (item.id == binding.root.resources.getString(R.string.more_asset_id_string)) {
            binding.mainImageMoreAsset.visibility = View.VISIBLE
            binding.linearLayoutLiveCard.visibility = View.GONE
        } else {
            binding.mainImageMoreAsset.visibility = View.GONE
            binding.linearLayoutLiveCard.visibility = View.VISIBLE
        }


        binding.channelLogo.bindImageFromUrl(item.imageResources.channelLogoImage)
        binding.channelDial.text = item.dial.toString()
        // Set from the asset status here, but hidden again below when a pay-per-view event has not
        // yet ended.
        binding.channelUnsubscribed.visibility =
            if (item.assetStatus == AssetStatus.LOGGED_NOT_ALLOWED)
                View.VISIBLE
            else View.GONE

        binding.channelLogo.layoutParams.width =
            binding.root.resources.getDimension(R.dimen.home_rails_live_custom_card_view_image_view_width)
                .toInt()
        binding.channelLogo.layoutParams.height =
            binding.root.resources.getDimension(R.dimen.home_rails_live_custom_card_view_image_view_height)
                .toInt()
        binding.channelLogo.scaleType = ImageView.ScaleType.FIT_XY
        binding.programImage.scaleType = ImageView.ScaleType.FIT_XY
        if (item.events.isNotEmpty()) {
            // If both the event image and the element image are empty, the placeholder stays.
            // Otherwise the event image is loaded with the element's channel image given to
            // ifNullOrEmptyDefault, and the thumbnail is the loader's second argument.
            if (item.events.last().imageResources.channelImage.isEmpty() && item.imageResources.channelImage.isEmpty()) {
                binding.programImage.setImageResource(skinManager.getThumbnail())
            } else {
                binding.programImage.bindImageFromUrl(item.events.last().imageResources.channelImage.ifNullOrEmptyDefault(item.imageResources.channelImage),
                    skinManager.getThumbnail())
            }
            if (item.events.last().isCatchupEnabled) {
                binding.catchupButton.visibility = View.VISIBLE
            } else {
                binding.catchupButton.visibility = View.GONE
            }

            // An event whose ppvId is set but whose end has passed leaves the button hidden and
            // the badge as set above.
            if (!item.events.last().ppvId.isNullOrEmpty() && item.events.last().end.isFutureFromNow()) {
                binding.channelUnsubscribed.visibility = View.GONE
                binding.payPerViewButton.visibility = View.VISIBLE
            } else {
                binding.payPerViewButton.visibility = View.GONE
            }
            binding.programStartEndTime.text =
                "${item.events.last().formattedStart} - ${item.events.last().formattedEnd}"
            binding.progress.progress = item.events.last().progressPercentage
            binding.programTitle.text = item.events.last().title
            binding.parentalPin.visibility =
                if (item.events.last().prLevel != null && item.events.last().prLevel == ParentalRatingLevels.LEVEL_X.value) View.VISIBLE else View.GONE
            // Event search results show no progress bar; every other element with events does.
            binding.progress.visibility =
                if (item.searchType == SearchCategory.SearchType.FUTURE_EVENTS || item.searchType == SearchCategory.SearchType.PAST_EVENTS) View.GONE else View.VISIBLE

        } else {
            // Without events, the card falls back to the element's own title and hides the
            // event-only buttons.
            binding.parentalPin.visibility = View.GONE
            binding.programImage.setImageResource(skinManager.getThumbnail())
            binding.catchupButton.visibility = View.GONE
            binding.payPerViewButton.visibility = View.GONE
            binding.programTitle.text = item.title
        }

        // For elements whose typeAsset is not LIVE, the base class sets its own listener on this
        // same root after drawItem returns, which replaces this one.
        binding.root.setOnClickListener {
            railsAssetInterface.onItemClick(item)
        }
    }

    private fun removeObservers() {
        viewModel.programs.removeObservers(this)
    }
}
