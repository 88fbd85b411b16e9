/*
 * Binds one downloaded item to a list row and keeps the row in step with that item's live
 * download. bind fills in the title, the size and quality line, the expiry state and the click
 * callbacks. It then moves the download-manager listener from the previous item's download id to
 * the current one. State callbacks from the manager update the percentage text, turn the remove
 * button into a stop control backed by a confirmation dialog, and restore the info line on
 * completion. Series entries shown outside an episode list become navigation rows through
 * disableSeriesDownloadManagement, which bind, the listener and the remove-button setup all
 * consult.
 */
package com.normevik.holders

import android.view.View
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.databinding.HolderDownloadBinding
import com.normevik.dialogs.SimpleMessageDialog
import com.normevik.dialogs.SimpleMessageDialog.DialogButtonsStyle
import com.normevik.downloads.IDownloadManager
import com.normevik.platform.BaseViewHolder
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.DownloadUtils
import com.galnevex.common.domain.animFadeOut
import com.galnevex.common.domain.animScaleFadeIn
import com.galnevex.common.domain.animScaleFadeOut
import com.galnevex.common.domain.disable
import com.galnevex.common.domain.enableNotFocusable
import com.galnevex.common.domain.show
import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.common.domain.styles.AppResource
import com.galnevex.core.viewmodels.downloads.DownloadProperties
import com.galnevex.core.viewmodels.downloads.DownloadState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each callback receives the bound DownloadEvent. isEpisode marks rows inside an episode list,
 * which changes the title format and turns off series handling.
 */
class DownloadViewHolder(
    private val binding: HolderDownloadBinding,
    private val onRemoveDownloadClick: (DownloadEvent) -> Unit,
    private val onDownloadPlay: (DownloadEvent) -> Unit,
    private val onItemClick: (DownloadEvent) -> Unit,
    private val onRenewEventClick: (DownloadEvent) -> Unit,
    private val isEpisode: Boolean
) : BaseViewHolder<DownloadEvent>(binding.root), KoinComponent {

    /**
     * Click lambdas read this field when they fire, so they always act on the most recently bound
     * item.
     */
    private var downloadEvent: DownloadEvent = DownloadEvent()
    private val appResource: AppResource by inject()
    private val downloader: IDownloadManager by inject()
    /**
     * -1 means no tracked download. The value is kept across binds so the next bind can remove the
     * listeners registered for the previous item.
     */
    private var downloadId: Int = -1
    /**
     * These defaults are captured at construction so that a recycled row which showed an expired
     * item can be put back to its normal look.
     */
    private val defaultBackground = binding.root.background
    private val defaultThumbnailAlpha = binding.downloadThumbnail.alpha
    private val defaultExpireDateColors = binding.downloadExpireDate.textColors

    override fun bind(item: DownloadEvent) {
        downloadEvent = item

        disableSeriesDownloadManagement()

        binding.apply {
            // Example: seasonNumber 2, episodeNumber 5, name "Pilot" and isEpisode true give "S2
            // E5 - Pilot". Otherwise tvShowName is used when it is non-empty, and name when it is
            // not.
            downloadTitle.text =
                if (downloadEvent.seasonNumber != null && downloadEvent.episodeNumber != -1 && isEpisode)
                    "S${downloadEvent.seasonNumber} E${downloadEvent.episodeNumber} - ${downloadEvent.name}"
                else if (downloadEvent.tvShowName.isNullOrEmpty())
                    downloadEvent.name
                else downloadEvent.tvShowName


            downloadInfo.text =
                "${DownloadUtils.bytesToSizeString(downloadEvent.size)} | ${
                    DownloadUtils.processQuality(
                        downloadEvent.quality,
                    )
                }"
            // Holders are recycled, so the expired styling and renew button from a previously
            // bound item are reset before this item's expiry is evaluated.
            root.background = defaultBackground
            downloadThumbnail.alpha = defaultThumbnailAlpha
            downloadThumbnail.isEnabled = true
            downloadExpireDate.text = ""
            downloadExpireDate.setTextColor(defaultExpireDateColors)
            renewButton.visibility = View.GONE
            // expireDate may hold the literal text "null". Either that or an empty string means no
            // expiry, and the expiry text is then left empty.
            if (downloadEvent.expireDate != "null" && downloadEvent.expireDate.isNotEmpty()) {
                // expireDate is read as epoch milliseconds. It is parsed through Double, so
                // "1700000000000.0" also works. A non-numeric string throws NumberFormatException.
                val date = Date(downloadEvent.expireDate.toDouble().toLong())
                val expireDateText = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
                // An expiry in the past dims the row, sets the thumbnail to 0.4 alpha, shows red
                // "expired" text and reveals the renew button. A future expiry only shows the
                // formatted date.
                if (date.before(Date())) {
                    root.background = root.context.getDrawable(R.color.backgroundOverlay)
                    downloadThumbnail.disable(0.4f)
                    downloadExpireDate.text =
                        root.context.getString(R.string.expired)
                    downloadExpireDate.setTextColor(appResource.getColor("red"))
                    renewButton.visibility = View.VISIBLE
                } else downloadExpireDate.text =
                    root.context.getString(R.string.expire_date, expireDateText)
            }


            if (!downloadEvent.posterHorizontalImage.isNullOrEmpty())
                downloadThumbnail.bindImageFromUrl(downloadEvent.posterHorizontalImage)

            // Episode-list rows leave both icons as they already are.
            if (!isEpisode) {
                playIconImageView.visibility =
                    if (downloadEvent.seriesId.isNullOrEmpty()) View.VISIBLE else View.GONE
                seriesIconImageView.visibility =
                    if (downloadEvent.seriesId.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            root.setOnClickListener {
                onItemClick(downloadEvent)
            }

            // The previous item's download stops reporting to this row. The lookup key is
            // eventExternalId, and the returned id is kept for stopDownload in the cancel dialog.
            downloader.removeListeners(downloadId)
            // -1 from getDownload means the manager has no download for this id, so no listener is
            // attached.
            downloadId = downloader.getDownload(downloadEvent.eventExternalId)
            if (downloadId != -1)
                downloader.addDownloadStateChangedListener(downloadId) { state, properties ->
                    onDownloadStateChangedListener(state, properties)
                }

            downloadThumbnail.setOnClickListener {
                onDownloadPlay(downloadEvent)
            }

            removeDownloadButton.apply {
                // This check also returns true for series rows. There the button keeps the arrow
                // set by disableSeriesDownloadManagement, and taps reach only the root's
                // onItemClick.
                if (!disableSeriesDownloadManagement()) {
                    setOnClickListener {
                        onRemoveDownloadClick(downloadEvent)
                    }
                    clearColorFilter()
                    setImageResource(R.drawable.ic_delete)
                } else {
                    // Clearing the listener matters because a recycled row may still carry the
                    // delete handler of an earlier item.
                    setOnClickListener(null)
                    isClickable = false
                }
            }

            renewButton.setOnClickListener {
                onRenewEventClick(downloadEvent)
            }
        }
    }

    private fun onDownloadStateChangedListener(
        state: DownloadState,
        properties: DownloadProperties
    ) {
        // Series rows ignore progress entirely. For other rows the button is re-enabled on every
        // state change.
        if (!disableSeriesDownloadManagement())
            binding.removeDownloadButton.apply {
                enableNotFocusable()
                when (state) {
                    DownloadState.DOWNLOADING -> {
                        disableSeriesDownloadManagement()
                        binding.downloadInfo.let {
                            // The colour name comes from the colorAccent string resource and is
                            // resolved through appResource.
                            setColorFilter(appResource.getColor(getString(R.string.colorAccent)))
                            it.text = getString(R.string.downloading)
                            // The percentage is shown only when it is hidden, so repeated progress
                            // ticks do not re-show it.
                            if (binding.downloadPercentage.visibility == View.GONE)
                                binding.downloadPercentage.show()
                            updateDownloadProgress(properties.progress)
                            setDownloadButtonStopDownload()
                        }
                    }
                    // On completion the percentage fades out and the info line replaces the
                    // "downloading" text with size and quality again.
                    DownloadState.COMPLETED -> {
                        binding.downloadPercentage.animFadeOut()
                        setAlreadyDownloaded()
                    }
                    // Created, prepared and error states change nothing beyond the re-enabled
                    // button.
                    DownloadState.CREATED -> {}
                    DownloadState.PREPARED -> {}
                    DownloadState.ERROR -> {}
                }
            }
    }

    private fun setDownloadButtonStopDownload() {
        val btn = binding.removeDownloadButton
        btn.apply {
            enableNotFocusable()
            setImageResource(R.drawable.ic_downloading)
            setOnClickListener {
                // Accepting calls stopDownload with the downloadId current at that moment. The
                // button then scales out and back in, and the percentage fades out and resets to
                // 0%. Showing the dialog requires the button's context to be an ActivityBase,
                // otherwise the cast throws ClassCastException.
                SimpleMessageDialog.createInstance(
                    getString(
                        R.string.cancel_download_title
                    ),
                    binding.root.context.getString(R.string.cancel_download_description),
                    positiveButtonText = getString(
                        R.string.dialog_cancel_download_confirm_btn_text
                    ).uppercase(),
                    negativeButtonText = getString(
                        R.string.dialog_cancel_download_negative_btn_text
                    ).uppercase(),
                    onAcceptListener = {
                        downloader.stopDownload(downloadId)
                        btn.animScaleFadeOut {
                            // The fade-in and the percentage fade run only after the fade-out
                            // animation finishes.
                            btn.animScaleFadeIn()
                            binding.downloadPercentage.animFadeOut {
                                updateDownloadProgress(0)
                            }
                        }
                    },
                    shouldApplyStyles = true,
                    positiveButtonStyle = DialogButtonsStyle.ALERT_STYLE,
                    negativeButtonStyle = DialogButtonsStyle.TRANSPARENT_STYLE
                ).show((btn.context as ActivityBase<*>).supportFragmentManager, "SimpleMessageDialogTag")
            }
        }
    }

    // A series entry outside the episode list hides its download controls and shows a navigation arrow.
    private fun disableSeriesDownloadManagement(): Boolean {
        // The else branch makes the expiry and info lines visible again, because a recycled row
        // may have hidden them while showing a series item.
        if (downloadEvent.seriesId.isNullOrEmpty().not() && !isEpisode) {
            binding.downloadPercentage.visibility = View.GONE
            binding.playIconImageView.visibility = View.GONE
            binding.renewButton.visibility = View.GONE
            binding.removeDownloadButton.setImageResource(R.drawable.ic_arrow_right)
            binding.removeDownloadButton.visibility = View.VISIBLE
            binding.downloadExpireDate.visibility = View.GONE
            binding.downloadInfo.visibility = View.GONE
        } else {
            binding.downloadExpireDate.visibility = View.VISIBLE
            binding.downloadInfo.visibility = View.VISIBLE
        }

        // The same condition is returned, so every caller both checks it and reapplies the
        // visibility above.
        return downloadEvent.seriesId.isNullOrEmpty().not() && !isEpisode
    }

    private fun getString(res: Int) = binding.root.context.getString(res)

    /**
     * Example: 42 becomes "42%".
     */
    private fun updateDownloadProgress(progress: Int) {
        binding.downloadPercentage.text = "${progress}%"
    }

    /**
     * The info line is rebuilt from size and quality. The expiry text is rewritten only for a date
     * not yet passed, so an expired row keeps the text bind gave it.
     */
    private fun setAlreadyDownloaded() {
        binding.apply {
            downloadInfo.text =
                "${DownloadUtils.bytesToSizeString(downloadEvent.size)} | ${
                    DownloadUtils.processQuality(
                        downloadEvent.quality,
                    )
                }"
            if (downloadEvent.expireDate != "null" && downloadEvent.expireDate.isNotEmpty()) {
                val date = Date(downloadEvent.expireDate.toDouble().toLong())
                if (!date.before(Date()))
                    downloadExpireDate.text = root.context.getString(
                        R.string.expire_date,
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
                    )
            }
        }
    }
}
