/*
 * Binds one asset to a recording row. Each call first puts the progress bar, title, time and
 * series icon back to a default state, then fills them from the asset. The subscription status,
 * together with a client configuration flag, picks either a header-and-overlay look or a drawable
 * foreground. Each branch also undoes its own look when the asset is accessible, so a reused row
 * keeps no stale overlay. A progress between 1 and 99 shows the bar, time range and an end-time
 * suffix on the title; otherwise a series icon may appear.
 */
package com.normevik.holders

import android.graphics.drawable.Drawable
import android.view.View
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.HolderRecordingBinding
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.format
import com.galnevex.common.domain.toDate
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.RecordingType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecordingViewHolder(
    private val onItemClick: (asset: IAsset) -> Unit,
    private val binding: HolderRecordingBinding
) : AssetViewHolder(binding.root), KoinComponent {

    /**
     * Both fields are resolved lazily through Koin on first access, then reused by every bind.
     */
    val styles: StylesUtils by inject()
    val clientConfigurationProvider: ClientConfigurationProvider by inject()

    override fun bind(item: IAsset) {
        // Holders are reused for other assets, so these resets stop a row from keeping the
        // previous asset's bar, time or series icon.
        styles.initAssetViewHolder(binding.eventImageView)

        binding.recordingProgress.progress = 0
        binding.recordingProgress.visibility = View.GONE
        binding.recordingTextView.setText(R.string.no_info)
        binding.recordingTimeView.visibility = View.GONE
        binding.iconSeriesRecording.visibility = View.GONE

        // The listener is replaced on every bind, so a click always reports the asset bound most
        // recently.
        containerView.setOnClickListener {
            onItemClick(item)
        }

        // Only LOGGED_ALLOWED and GUEST count as accessible; every other status gets the
        // unsubscribed treatment.
        if (!(item.status == AssetStatus.LOGGED_ALLOWED || item.status == AssetStatus.GUEST)) {

            if (clientConfigurationProvider.overlayOnChannelsNotSubscribed()) {
                binding.unsubscribedHeaderRecording.visibility = View.VISIBLE
                binding.channelOverlayRecording.visibility = View.VISIBLE
            } else {
                val channelDrawable = styles.overlayChannel()
                binding.channelRecording.foreground = channelDrawable
                binding.cardViewHome.foreground = channelDrawable
            }

        } else {
            if (clientConfigurationProvider.overlayOnChannelsNotSubscribed()) {
                binding.unsubscribedHeaderRecording.visibility = View.GONE
                binding.channelOverlayRecording.visibility = View.GONE
            } else {
                binding.channelRecording.foreground = null
                binding.cardViewHome.foreground = null
            }
        }

        // A blank logo URL leaves the channel image view as it was.
        item.images.channelLogoImage
            .takeIf { it.isNotBlank() }
            ?.let { binding.channelImageView.bindImageFromUrl(it) }
        item.images.fullscreenImage
            ?.takeIf { it.isNotEmpty() }
            ?.let { binding.eventImageView.bindImageFromUrl(it) }
        // An empty title keeps the no_info text set during the reset.
        item.titleAsset
            .takeIf { it.isNotEmpty() }
            ?.let { binding.recordingTextView.text = it }

        // The values 0 and 100, and any others outside 1 to 99, fall to the else branch, so the
        // bar and time stay hidden. With 45, for example, the bar shows 45 and the time range
        // becomes visible.
        when (item.progressPercentage) {
            in 1..99 -> {
                binding.recordingProgress.apply {
                    progress = item.progressPercentage
                    visibility = View.VISIBLE
                }
                binding.recordingTimeView.apply {
                    text = item.formattedStartAndEnd
                    visibility = View.VISIBLE
                }

                // The pattern gives day/month, a literal bar, then 24-hour time. When endDate is
                // null, the plain title is used.
                val recordingTitleText = item.endDate?.let { "${item.titleAsset} - ${it.toDate().format("dd/MM '|' HH:mm")}" } ?: item.titleAsset
                binding.recordingTextView.text = recordingTitleText
            }
            else -> {
                if (item.serieIDAsset.isNullOrEmpty().not()) {
                    binding.iconSeriesRecording.visibility = View.VISIBLE
                }
            }
        }

        // For DELETED, NONE and FAILED, drawableReference stays null, which clears any left icon
        // left over from an earlier bind.
        if (item is AssetRecording) {
            var drawableReference : Drawable? = null
            when (item.status_2)  {
                RecordingType.RECORDED -> {
                    drawableReference = containerView.resources.getDrawable(R.drawable.ic_recorded)
                }
                RecordingType.NEW -> {
                    drawableReference = containerView.resources.getDrawable(R.drawable.ic_record_new)
                }
                RecordingType.RECORDING -> {
                    drawableReference = containerView.resources.getDrawable(R.drawable.ic_recording)
                }
                RecordingType.DELETED -> {
                }
                RecordingType.NONE -> {
                }
                RecordingType.FAILED -> {
                }
            }

            // compoundDrawablePadding is given in pixels, not dp.
            binding.recordingTextView.compoundDrawablePadding = 10
            binding.recordingTextView.setCompoundDrawablesWithIntrinsicBounds(
                drawableReference, null, null, null
            )

        }
    }

    /**
     * Nothing happens on attach or detach; all view state is set in bind.
     */
    override fun onAttach() {

    }

    override fun onDetach() {

    }

}
