package com.normevik.downloads

import android.content.Context
import com.normevik.R
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.core.viewmodels.downloads.DownloadManagerViewModel
import com.galnevex.core.viewmodels.downloads.DownloadProperties
import com.galnevex.core.viewmodels.downloads.DownloadState
import timber.log.Timber

class VODownloadManagerImplementation(
    private val context: Context,
    private val broadcaster: ProvideBroadcast,
    private val viewModel: DownloadManagerViewModel
) : IDownloadManager {

    /**
     * Ids come from this counter and it is never decremented, so ids stay unique after removals.
     * The first download gets 0, the next 1, and so on.
     */
    private var counter = 0
    /**
     * Each entry pairs an id with its downloader. Several entries may share an asset, because
     * additions do not check for an existing one.
     */
    private val downloads = mutableListOf<Pair<Int, VODownloaderImplementation>>()

    /**
     * Registers the task observer on construction, so updates are routed as soon as this object
     * exists.
     */
    init {
        subscribe()
    }

    /**
     * The id is read before newDownload raises the counter, so the returned id matches the one
     * stored in the list.
     */
    override fun addDownload(
        asset: AssetVod,
        quality: Int,
        downloadStateChangedListener: (DownloadState, DownloadProperties) -> Unit
    ): Int {
        // Track total downloads
        val newDownloadId = counter

        // Create a new download
        newDownload(newDownloadId, asset, downloadStateChangedListener, quality)

        // We return it
        return newDownloadId
    }

    /**
     * Returns -1 when no download has this asset id. With duplicates, the first added one wins.
     */
    override fun getDownload(assetId: String): Int {
        // Find download by asset id
        val voDownloader = getDownloadWithAssetId(assetId)

        val isExistingDownload = voDownloader != null

        return if (isExistingDownload) voDownloader!!.first else -1
    }

    override fun setupDownload(
        id: Int,
        downloadURL: String,
        token: String,
        licenseURL: String?,
        drm: String?
    ) {
        getDownloadById(id)?.let {
            it.setupDownloader(downloadURL, token, licenseURL, drm)

            // The event is recorded with no file path before preparing. The path is filled in only
            // when the state reaches COMPLETED.
            val event = createDownloadEvent(it, null)
            viewModel.addDownloadEventToTask(event, it.downloadTask)

            it.prepareDownloader()
        }
    }

    override fun startDownload(id: Int) {
        // Find download object by id
        val downloadWithId = getDownloadById(id)

        // Check that we have an objects
        downloadWithId?.let {
            // Start the download
            it.startDownload()
            // This return leaves startDownload, so the not-found broadcast is sent only when the
            // id is unknown.
            return
        }

        // No download with this id
        sendNoDownloadFoundMessage()
    }

    /**
     * An unknown id is ignored silently here, unlike in startDownload.
     */
    override fun stopDownload(id: Int) {
        // Find download object by id
        val downloadWithId = getDownloadById(id)

        // Check that we have an objects
        downloadWithId?.let {
            // Stop the download
            it.stopDownload()

            // Remove the task
            viewModel.removeDownloadTask(it.downloadTask)

            // Remove the event
            viewModel.removeDownloadEventByAssetID(it.downloadTask.assetId)

            // Remove download from the list
            val downloadToRemove = downloads.firstOrNull { download -> download.first == id }

            // The event is removed by asset id here, but by event id in removeDownload.
            downloadToRemove?.let { download ->
                downloads.remove(download)
            }

            return
        }
    }

    /**
     * The entry leaves the list before the downloader removes its data, so lookups stop finding it
     * first.
     */
    override fun removeDownload(id: Int) {
        // Find download object by id
        val downloadWithId = getDownloadById(id)

        // Check that we have an objects
        downloadWithId?.let {
            // Remove the task
            viewModel.removeDownloadTask(it.downloadTask)

            // Remove the event
            viewModel.removeDownloadEvent(it.downloadTask.eventDownloadId)

            // Remove download from the list
            val downloadToRemove = downloads.firstOrNull { download ->  download.first == id }

            downloadToRemove?.let { download ->
                downloads.remove(download)
            }

            // Remove the download in the downloader
            it.removeDownload()

            return
        }
    }

    /**
     * The internal handling still runs after this: task updates and the completion and error
     * broadcasts. Only the caller's callback becomes a no-op.
     */
    override fun removeListeners(id: Int) {
        // Find download from id
        val downloadWithId = getDownloadById(id)

        // Check that we have an object
        downloadWithId?.let {
            // Listener has to reset
            setDefaultListeners(it)
        }
    }

    override fun addDownloadStateChangedListener(
        id: Int,
        downloadStateChangedListener: (DownloadState, DownloadProperties) -> Unit
    ) {
        // Find download from id
        val downloadWithId = getDownloadById(id)

        // Check that we have an object
        downloadWithId?.let {
            // Add new listener
            addDownloadStateChangedListener(it, downloadStateChangedListener)
            return
        }
    }

    override fun setUpWidevine(id: Int) {
        // Find download from the id
        val downloadWithId = getDownloadById(id)

        // Check that we have an object
        downloadWithId?.let {
            // Setup Widevine
            it.setUpWidevine()
            return
        }
    }

    private fun newDownload(
        id: Int,
        asset: AssetVod,
        downloadStateChangedListener: (DownloadState, DownloadProperties) -> Unit,
        quality: Int
    ) {
        // Create a new download
        val downloader = VODownloaderImplementation(
            context,
            asset,
            broadcaster,
            viewModel,
            downloads
        )

        // Create listener for the download
        addDownloadStateChangedListener(downloader, downloadStateChangedListener)

        // Set the quality of the download
        downloader.setDownloadQualityIndex(quality)

        // Add download to the list
        downloads.add(Pair(id, downloader))

        // Insert download task
        viewModel.insertDownloadTask(downloader.downloadTask)

        // Add one to the count
        counter += 1
    }

    private fun addDownloadStateChangedListener(
        voDownloader: VODownloaderImplementation,
        downloadStateChangedListener: (DownloadState, DownloadProperties) -> Unit
    ) {
        // The asset is captured once, so the completion message uses the title it had when the
        // listener was set.
        val activeAsset = voDownloader.activeAsset

        // Create listener
        voDownloader.setOnDownloadStateChangedListener { state, properties ->
            // Current task
            val downloadTask = voDownloader.downloadTask

            // Check states
            when (state) {
                // Only these three states get internal handling. Every state, including those in
                // the else branch, still reaches the caller's callback afterwards.
                DownloadState.DOWNLOADING -> {
                    // Refresh task
                    viewModel.updateDownloadTask(downloadTask)
                }
                DownloadState.COMPLETED -> {
                    Timber.d("setUpWidevine addDownloadStateChangedListener State - $state")
                    // Send message
                    val message = context.getString(R.string.download_completed_message, activeAsset.title)
                    val title = context.getString(R.string.download_completed)
                    broadcaster.sendSimpleBroadcastMessage(message, title)

                    // Update event
                    val event = createDownloadEvent(voDownloader, voDownloader.localServerUrl)
                    viewModel.updateDownloadEvent(event)
                }
                DownloadState.ERROR -> {
                    Timber.d("setUpWidevine addDownloadStateChangedListener State - $state")
                    // Process error
                    val message = processErrorMessage(properties.errorCode)

                    // Create error message
                    val title = context.getString(R.string.download_not_completed)

                    // Send error message
                    broadcaster.sendSimpleBroadcastMessage(message, title, true)
                }
                else -> {}
            }

            // Execute passed stateListener
            downloadStateChangedListener(state, properties)
        }
    }

    /**
     * The event id is always 0 here; quality holds the resolution, size the size in bytes, path the
     * download path.
     */
    private fun createDownloadEvent(downloader: VODownloaderImplementation, serverUrl: String?): DownloadEvent {
        val asset = downloader.activeAsset

        return DownloadEvent(
            id = 0,
            seriesId = asset.idSerie,
            imageId = "",
            eventExternalId = asset.assetExternalId,
            name = asset.titleAsset,
            duration = asset.duration.toLong(),
            quality = downloader.resolution,
            size = downloader.sizeInBytes,
            path = downloader.downloadPath,
            seasonNumber = asset.seasonCount,
            episodeNumber = asset.vodInfo.episode,
            expireDate = asset.ticketDownloadWindowEnd.toString(),
            posterVerticalImage = asset.imageResources.posterVerticalImage,
            posterHorizontalImage = asset.imageResources.posterHorizontalImage,
            tvShowName = asset.vodInfo.tvShowName,
            localServerUrl = serverUrl
        )
    }

    private fun getDownloadWithAssetId(assetId: String) = downloads.firstOrNull { download ->
        download.second.activeAsset.assetExternalId == assetId
    }

    private fun getDownloadById(id: Int) = downloads.firstOrNull { download -> download.first == id }?.second

    /**
     * Tasks whose asset id matches no entry are ignored. Only the first matching downloader is
     * updated.
     */
    private fun subscribe() {
        // Check for changes on the download task
        viewModel.downloadTask.observeForever { downloadTask ->
            // Find download from the asset id
            val downloadWithId = getDownloadWithAssetId(downloadTask.assetId)

            // Check that we have an object
            downloadWithId?.let {
                // Update the state of the download
                it.second?.updateDownloadTask(downloadTask)
            }
        }
    }

    private fun sendNoDownloadFoundMessage() {
        broadcaster.sendSimpleBroadcastMessage("No download task found for this asset quality", isError = true)
    }

    private fun setDefaultListeners(downloader: VODownloaderImplementation) {
        // Add an empty listener to reset all listeners
        addDownloadStateChangedListener(downloader) { _, _ -> }
    }

    /**
     * Any code not listed, including 0 or negative values, falls back to the unknown-error
     * message.
     */
    private fun processErrorMessage(errorCode: Int): String {
        var errorMessageRes = R.string.download_error_unknown

        when (errorCode) {
            // Network broken
            201 -> errorMessageRes = R.string.download_error_network_broken
            // No more space in disk
            202 -> errorMessageRes = R.string.download_error_no_more_space
            // Version not supported
            203 -> errorMessageRes = R.string.download_error_version_unsupported
            // Live not supported
            204 -> errorMessageRes = R.string.download_error_live_unsupported
            // Bad url
            205 -> errorMessageRes = R.string.download_error_bad_url
            // Cache not allowed
            206 -> errorMessageRes = R.string.download_error_cache_allow_flaw_no
            // Offline not allowed
            212 -> errorMessageRes = R.string.download_error_offline_not_allowed
            // Network constraint not verified
            215 -> errorMessageRes = R.string.download_error_download_network_constraint_not_verified
        }

        return context.getString(errorMessageRes)
    }

    /**
     * This removes every entry for the asset, not just the first. It does not stop the downloader
     * or touch the view model's task or event.
     */
    override fun removeDownloadFromList(task: DownloadTask) {
        downloads.removeAll { it.second.activeAsset.assetExternalId == task.assetId }
    }
}
