/*
 * Renders a live-channel or event card in search results, filling its title, images, progress bar
 * and start/end time from an AbstractMediaElement. For event search types the times come from the
 * element's own current event. For other types a ProgramHolderViewModel fetches the channel
 * schedule, and an observer registered against this holder's lifecycle copies the programs back
 * into the element before updating the progress bar and times. Layout changes that depend on the
 * app-manager dynamic-content setting are applied both when the holder attaches and when it binds.
 */
package com.normevik.holders

import android.view.View
import androidx.lifecycle.Lifecycle
import com.normevik.R
import com.normevik.databinding.LiveCustomCardViewBinding
import com.normevik.platform.BaseLifecycleViewHolder
import com.normevik.platform.visible
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.home.categories.SearchCategory
import com.galnevex.common.domain.isEmptyAbstractMediaElement
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.core.event.observeEvent
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import com.galnevex.core.viewmodels.ProgramHolderViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CustomLiveSearchCardViewHolder(
    getChannelScheduleUseCase: GetChannelScheduleUseCase,
    private val onItemClick: (AbstractMediaElement) -> Unit,
    private val binding: LiveCustomCardViewBinding,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val lifecycle: Lifecycle,
) : BaseLifecycleViewHolder<AbstractMediaElement>(binding.root) {

    /**
     * The lifecycle is supplied by the caller, so the schedule observer below lives and stops with
     * that owner rather than with the view.
     */
    override fun getLifecycle(): Lifecycle = lifecycle
    private val viewModel: ProgramHolderViewModel = ProgramHolderViewModel(getChannelScheduleUseCase)

    override fun onAttached() {
        super.onAttached()
        // Dynamically set the height of the unsubscribedBackground
        if (clientConfigurationProvider.isAppManagerDynamicContent()) {
            // The header text size is in pixels, so the background is made exactly 15 pixels
            // taller than one line of header text.
            binding.unsubscribedBackground.layoutParams.height =
                binding.unsubscribedHeaderTitle.textSize.toInt() + 15
        }
        // Turning recycling off means the adapter will not hand this holder to a different item,
        // so the schedule observer and the views changed in bind stay tied to one element.
        setIsRecyclable(false)
    }

    override fun bind(item: AbstractMediaElement) {
        binding.root.setOnClickListener {
            onItemClick(item)
        }
        // Past and future events already carry their own programme data, so no schedule request is
        // made for them.
        if (item.searchType == SearchCategory.SearchType.FUTURE_EVENTS
            || item.searchType == SearchCategory.SearchType.PAST_EVENTS
        ) {
            //add live event to events
            item.currentEvent?.let { currentEvent ->
                item.events = listOf<Program>(currentEvent)
            }
            //always show start end time if event
            showStartEndTime(item)
        } else {
            val id = item.id
            // The request is skipped for a null id or one that isEmptyAbstractMediaElement
            // rejects, but the observer is still registered and simply never receives programs.
            if (id != null && !isEmptyAbstractMediaElement(id)) {
                viewModel.getProgram(id)
            }
            viewModel.programs
                .observeEvent(this) { programs ->
                    if (programs.isNotEmpty()) {
                        // The fetched schedule overwrites the element's events, so
                        // showStartEndTime and shouldShowProgressBar read these programs from here
                        // on.
                        item.events = programs
                        // The progress is updated only when one of the returned programs is
                        // current.
                        item.events.firstOrNull { x ->
                            x.isCurrentEvent
                        }?.let { current ->
                            binding.progress.progress = current.progressPercentage
                        }
                    }
                    // This runs even when the list is empty, and whenever the observer fires it
                    // replaces the GONE set synchronously in the dynamic-content branch below.
                    binding.progress.visibility =
                        if (shouldShowProgressBar(item)) View.VISIBLE else View.GONE

                    // Start/end time is only shown on live search cards when configured
                    if (clientConfigurationProvider.hasStartEndTimeOnSearchLive())
                        showStartEndTime(item)
                }
        }

        if (clientConfigurationProvider.isAppManagerDynamicContent()) {

            // The more_asset_id_string id marks the placeholder card that leads to further results
            // rather than a real channel.
            if (item.id != containerView.context.getString(R.string.more_asset_id_string)) {

                binding.programTitle.text = item.title

                // When there is no channel image, the default thumbnail is set explicitly so the
                // card is never left without a picture.
                if (item.imageResources.channelImage != "") {
                    binding.programImage.bindImageFromUrl(
                        item.imageResources.channelImage
                    )
                } else {
                    binding.programImage.setImageDrawable(
                        containerView.context.getDrawable(R.drawable.thumbnail_default)
                    )
                }

                binding.channelLogo.bindImageFromUrl(
                    item.imageResources.channelLogoImage
                )

                // The unsubscribed overlay is hidden only for assets whose status is not
                // LOGGED_NOT_ALLOWED; for that status its visibility is left unchanged.
                if (item.assetStatus != AssetStatus.LOGGED_NOT_ALLOWED) {
                    binding.channelUnsubscribed.visible(false)
                }

                binding.progress.visibility = View.GONE
            } else {
                binding.mainImageMoreAsset.visible(true)
                binding.linearLayoutLiveCard.visible(false)
                binding.channelUnsubscribed.visible(false)
            }
        }
    }

    /**
     * Uses only the first event and treats start and end as epoch milliseconds. For example, with
     * dynamic content, a start of 14:00 and an end of 15:30 give "14:00 - 15:30". An end alone
     * gives "15:30" with no separator. If neither value is positive, the existing text is left
     * untouched.
     */
    private fun showStartEndTime(item: AbstractMediaElement) {
        val times = StringBuilder()
        val firstProgram: Program? = item.events.firstOrNull()

        firstProgram?.let { program ->
            if (program.start > 0) {
                val isDynamicContent = clientConfigurationProvider.isAppManagerDynamicContent()
                val dateFormat = if (!isDynamicContent)
                    // Without dynamic content the start also shows the weekday, day and month
                    // before the time, while the end always shows only the time.
                    SimpleDateFormat("EEE. d MMM. | HH:mm", Locale.getDefault())
                else
                    SimpleDateFormat("HH:mm", Locale.getDefault())
                times.append(dateFormat.format(Date(program.start)))
            }
            if (program.end > 0) {
                if (times.toString().isNotEmpty()) {
                    times.append(" - ")
                }
                val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                times.append(dateFormat.format(Date(program.end)))
            }
            if (times.isNotEmpty()) {
                binding.programStartEndTime.text = times
            }
        }
    }

    /**
     * Returns false when there are no events, and otherwise follows only the first event's
     * isCurrentEvent flag.
     */
    private fun shouldShowProgressBar(item: AbstractMediaElement): Boolean {
        val firstProgram: Program? = item.events.firstOrNull()

        return firstProgram?.isCurrentEvent ?: false
    }
}
