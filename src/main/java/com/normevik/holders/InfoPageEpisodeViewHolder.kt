/*
 * Binds one episode row on an info page (thumbnail, title, duration) and drives its wishlist and
 * download buttons from LiveData on an injected EpisodesHolderViewModel. bind stores the item,
 * attaches observers and requests purchase options, which starts a chain: purchase options lead to
 * an availability check, then a download-task lookup, then either the completed look, reattaching
 * to an existing download, or fetching a download URL. The download URL leads to wiring the start
 * button. Once a download is registered, state callbacks switch the button between start, stop and
 * completed modes. The mutable downloadId and asset fields are shared by all of these callbacks.
 */
package com.normevik.holders

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.databinding.HolderInfoPageEpisodeBinding
import com.normevik.dialogs.DownloadsDialog
import com.normevik.dialogs.SimpleMessageDialog
import com.normevik.downloads.IDownloadManager
import com.normevik.platform.NetworkService
import com.normevik.skin.UISkinMobileManager
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.animFadeIn
import com.galnevex.common.domain.animFadeOut
import com.galnevex.common.domain.animScaleFadeIn
import com.galnevex.common.domain.animScaleFadeOut
import com.galnevex.common.domain.disable
import com.galnevex.common.domain.enableNotFocusable
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.download.DownloadInfo
import com.galnevex.common.domain.styles.AppResource
import com.galnevex.common.domain.subscription.SubscriptionPackage
import com.galnevex.common.domain.wishlist.Wishlist
import com.galnevex.common.domain.wishlist.WishlistState
import com.galnevex.core.viewmodels.downloads.DownloadProperties
import com.galnevex.core.viewmodels.downloads.DownloadState
import com.galnevex.core.viewmodels.infopages.EpisodesHolderViewModel
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * videoTicketList supplies the ticket download window end for the bound asset. Both lists are
 * passed unchanged to the view model's availability check.
 */
class InfoPageEpisodeViewHolder(
    private val view: View,
    private val binding: HolderInfoPageEpisodeBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClick: (IAsset) -> Unit,
    private val onThumbnailClick: (IAsset) -> Unit,
    private val currentWishlist: LiveData<Wishlist>,
    private val videoTicketList: List<IAsset>,
    private val userServicesSubscriptions: List<SubscriptionPackage>,
) : InfoPageHolder(view), KoinComponent {

    /**
     * Each holder gets its dependencies through Koin injection. The view model's LiveData is what
     * the observers in subscribe react to.
     */
    private val viewModel: EpisodesHolderViewModel by inject()
    private val downloader: IDownloadManager by inject()
    private val appResource: AppResource by inject()
    private val skinManager: UISkinMobileManager by inject()
    private val preferences: PreferenceService by inject()
    private val networkStatusHelper: NetworkService by inject()

    /**
     * -1 means no download is registered for this row. It is set by startDownloadProcess or by the
     * download-task observer, and then used by start, stop and removeListeners.
     */
    private var downloadId: Int = -1
    /**
     * Starts as an empty AssetVod until bind runs. Observers read this field rather than a
     * captured item, so they always use the most recently bound asset.
     */
    private var asset = AssetVod()

    override fun bind(item: AssetVod) {
        asset = item

        // The view model gets the item first, then observers are attached, then purchase options
        // are requested. That request is what sets off the download-availability chain in
        // subscribe.
        viewModel.setAssetVod(item)
        binding.run {
            subscribe()
            viewModel.getPurchaseOptions(item)
            // Pushes the wishlist value already held, if any. Later changes arrive through the
            // currentWishlist observer.
            currentWishlist.value?.let { viewModel.updateWishlistState(it) }

            // Thumbnail fallback: if there is no horizontal poster, it uses the default image
            // looked up by string key. If that is also empty, it uses the skin's built-in
            // thumbnail resource.
            if (item.imageResources.posterHorizontalImage.isEmpty())
                appResource.getImage(view.context.getString(R.string.default_horizontal)).let {
                    if (it.isNotEmpty()) episodeThumbnail.bindImageFromUrl(it)
                    else episodeThumbnail.setImageResource(skinManager.getThumbnail())
                }
            else episodeThumbnail.bindImageFromUrl(item.imageResources.posterHorizontalImage)

            // An episodeNumber of -1 means there is no number to show. For example, episode 3
            // titled Pilot shows "3 - Pilot", while -1 shows the plain title.
            val title = if (item.episodeNumber == -1) item.title
                else "${item.episodeNumber} - ${item.episodeTitle}"

            episodeTitle.text = title
            // Duration is in milliseconds and is truncated to whole minutes. For example,
            // 2,700,000 gives "45 min" and 59,999 gives "0 min".
            episodeDuration.text = "${TimeUnit.MILLISECONDS.toMinutes(item.duration.toLong())} min"
            addToMyListButton.setOnClickListener { viewModel.addRemoveFromWishList() }
            episodeThumbnail.setOnClickListener {
                // Status is compared by its string form. The error path casts the context to
                // ActivityBase to show the message.
                if(item.status.toString() == "LOGGED_NOT_ALLOWED") {
                    (view.context as ActivityBase<*>).showErrorMessage(R.string.not_allowed_content)
                } else {
                    onThumbnailClick.invoke(item)
                }
            }
            // apply changes the item's subtype in place before handing the same object to the
            // click callback.
            infoLayout.setOnClickListener { onItemClick.invoke(item.apply { this.subtype = "EPISODE" }) }
        }
    }

    /**
     * Reached from the downloadInfo observer. The click asks for confirmation only when the
     * Wi-Fi-only preference is on and Wi-Fi is not connected.
     */
    private fun addDownload(downloadInfo: DownloadInfo) {
        binding.downloadButton.run {
            setImageResource(R.drawable.ic_download_white)
            enableNotFocusable()
            setOnClickListener {
                // Ask for confirmation when downloads are limited to Wi-Fi and Wi-Fi is not connected
                if (!networkStatusHelper.isWifiConnected && preferences.getPreference("DOWNLOAD_WIFI", false)) {
                    DownloadsDialog.createDialog(context, { startDownloadProcess(downloadInfo) })
                } else {
                    startDownloadProcess(downloadInfo)
                }
            }
        }
    }

    /**
     * Registers a new download for the current asset and keeps the returned id. Its state changes
     * are routed to onDownloadStateChangedListener, which re-enables the button that is dimmed
     * here.
     */
    private fun startDownloadProcess(downloadInfo: DownloadInfo) {
        downloadId = downloader.addDownload(asset,
            downloadStateChangedListener = { state, downloadProperties -> onDownloadStateChangedListener(state, downloadProperties) },
        )
        downloader.setupDownload(downloadId, downloadInfo.url, downloadInfo.token)
        binding.downloadButton.disable(0.4f)
    }

    private fun subscribe() {
        viewModel.isOnWishList.observe(lifecycleOwner) {
            checkWishlistState(it)
        }
        currentWishlist.observe(lifecycleOwner) {
            viewModel.updateWishlistState(it)
        }

        // Every availability result resets the icon. The download-task lookup runs only when the
        // asset is downloadable.
        viewModel.availableForDownload.observe(lifecycleOwner) { availableForDownload ->
            binding.downloadButton.setImageResource(R.drawable.ic_download)
            if (availableForDownload) { viewModel.getDownloadTask(asset.assetExternalId) }
        }

        viewModel.videoPurchaseOptionsList.observe(lifecycleOwner) { videoPurchaseOptions ->
            val video = videoTicketList.firstOrNull { it.assetExternalId == asset.idAsset }
            asset.ticketDownloadWindowEnd = video?.assetTicketDownloadWindowEnd
            viewModel.isAvailableForDownload(asset, videoTicketList, videoPurchaseOptions, userServicesSubscriptions)
        }

        // Three outcomes: a completed task shows the done state; a download already known to the
        // manager gets a listener reattached; otherwise a download URL is requested, which later
        // reaches addDownload.
        viewModel.downloadTask.observe(lifecycleOwner) { downloadTask ->
            if (downloadTask.isCompleted()) {
                setAlreadyDownloaded()
            } else {
                downloadId = downloader.getDownload(asset.assetExternalId)
                if (downloadId != -1) {
                    downloader.addDownloadStateChangedListener(
                        downloadId,
                        downloadStateChangedListener = { state, downloadProperties ->
                            onDownloadStateChangedListener(state, downloadProperties)
                        })
                } else {
                    viewModel.getDownloadURL(asset.assetExternalId)
                }
            }
        }

        viewModel.downloadInfo.observe(lifecycleOwner) { downloadInfo ->
            addDownload(downloadInfo)
        }
    }

    /**
     * Writes the raw percentage, for example 42 becomes "42%".
     */
    private fun updateDownloadProgress(progress: Int) {
        binding.downloadPercentage.run {
            text = "$progress%"
        }
    }

    /**
     * Re-enables the button on every state, then picks the button mode from the state.
     */
    private fun onDownloadStateChangedListener(state: DownloadState, downloadProperties: DownloadProperties) {
        binding.downloadButton.run { enableNotFocusable() }

        state.apply {
            when (this) {
                // CREATED, PREPARED and ERROR all fall back to the start button, so a failed
                // download can be started again.
                DownloadState.CREATED,
                DownloadState.PREPARED,
                DownloadState.ERROR -> { setDownloadButtonStartDownload() }

                DownloadState.DOWNLOADING -> {
                    updateDownloadProgress(downloadProperties.progress)
                    setDownloadButtonStopDownload()
                }
                // The percentage fades out before the completed look is applied.
                DownloadState.COMPLETED -> {
                    binding.downloadPercentage.run { animFadeOut() }
                    setAlreadyDownloaded()
                }
            }
        }
    }

    /**
     * Unlike addDownload, this restarts the already registered downloadId rather than registering
     * a new one. The percentage fades in on every click, even when the Wi-Fi confirmation dialog
     * is shown instead.
     */
    private fun setDownloadButtonStartDownload() {
        binding.downloadButton.run {
            enableNotFocusable()
            setImageResource(R.drawable.ic_download_white)
            setOnClickListener {
                if (!networkStatusHelper.isWifiConnected && preferences.getPreference("DOWNLOAD_WIFI", false)) {
                    DownloadsDialog.createDialog(binding.root.context, { downloader.startDownload(downloadId) })
                } else {
                    downloader.startDownload(downloadId)
                }
                binding.downloadPercentage.run { animFadeIn() }
            }
        }
    }

    /**
     * Tapping while downloading opens a cancel confirmation. Confirming stops the download, scales
     * the button out, switches it to start mode and scales it back in. The percentage is reset to
     * 0% only after its fade-out ends.
     */
    private fun setDownloadButtonStopDownload() {
        binding.downloadButton.run {
            enableNotFocusable()
            setImageResource(R.drawable.ic_downloading)
            setOnClickListener {
                val title = getString(R.string.cancel_download_title)
                val description = binding.root.context.getString(R.string.cancel_download_description, asset.title)
                val negativeText = getString(R.string.dialog_cancel_download_negative_btn_text).uppercase()
                val positiveText = getString(R.string.dialog_cancel_download_confirm_btn_text).uppercase()
                val positiveStyle = SimpleMessageDialog.DialogButtonsStyle.TRANSPARENT_STYLE
                val negativeStyle = SimpleMessageDialog.DialogButtonsStyle.ALERT_STYLE

                val dialog = SimpleMessageDialog.createInstance(
                    title = title,
                    message = description,
                    positiveButtonText = positiveText,
                    negativeButtonText = negativeText,
                    negativeButtonStyle = negativeStyle,
                    positiveButtonStyle = positiveStyle,
                    onAcceptListener = {
                        downloader.stopDownload(downloadId)
                        animScaleFadeOut {
                            setDownloadButtonStartDownload()
                            animScaleFadeIn()
                            binding.downloadPercentage.run { animFadeOut { updateDownloadProgress(0) } }
                        }
                    }
                )
                (context as ActivityBase<*>).supportFragmentManager.let { dialog.show(it, "SimpleMessageDialogTag") }
            }
        }
    }

    fun removeListeners() {
        // Detaches the state listeners for whatever downloadId currently holds, including -1 when
        // nothing was registered.
        downloader.removeListeners(downloadId)
    }

    /**
     * The completed state replaces the click action with a debug log and toast. It clears any
     * earlier tint before applying the accent colour and the done icon.
     */
    private fun setAlreadyDownloaded() {
        binding.downloadButton.run {
            setOnClickListener {
                Timber.d("setDownloadButtonStartDownload on click")
                Toast.makeText(context, "downloadButton setAlreadyDownloaded", Toast.LENGTH_SHORT).show()
            }
            clearColorFilter()
            setColorFilter(ContextCompat.getColor(context, R.color.colorAccent))
            setImageResource(R.drawable.ic_download_complete)
        }
    }

    private fun getString(res: Int): String = binding.root.context.getString(res)

    private fun checkWishlistState(buttonState: WishlistState) {
        // The button is clickable only in the settled SAVED and NOT_SAVED states. While SAVING or
        // REMOVING, it keeps its previous icon (plus or tick) tinted blackLight. Settled states
        // use a transparent tint and fade in.
        binding.addToMyListButton.apply {
            isClickable = buttonState == WishlistState.SAVED ||
                buttonState == WishlistState.NOT_SAVED

            when (buttonState) {
                WishlistState.SAVING -> {
                    setImageResource(R.drawable.ic_plus)
                    setColorFilter(ContextCompat.getColor(context, R.color.blackLight))
                }
                WishlistState.SAVED -> {
                    setImageResource(R.drawable.ic_tick)
                    setColorFilter(ContextCompat.getColor(context, R.color.transparent))
                    animFadeIn()
                }
                WishlistState.NOT_SAVED -> {
                    setImageResource(R.drawable.ic_plus)
                    setColorFilter(ContextCompat.getColor(context, R.color.transparent))
                    animFadeIn()
                }
                WishlistState.REMOVING -> {
                    setImageResource(R.drawable.ic_tick)
                    setColorFilter(ContextCompat.getColor(context, R.color.blackLight))
                }
            }
        }
    }
}
