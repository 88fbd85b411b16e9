/*
 * Wraps a VODownloader for one VOD asset, adapting it to the app's IDownloader interfaces and
 * keeping a DownloadTask and a DownloadProperties object up to date for it. Callers supply the
 * source with setupDownloader, register a state listener with setOnDownloadStateChangedListener,
 * then call prepareDownloader. When preparation finishes, the prepared callback picks a quality
 * and setUpWidevine acquires DRM rights on a background coroutine before starting the transfer.
 * Info and error callbacks update the shared properties and pass a DownloadState to the caller's
 * listener. If rights cannot be obtained, the download is torn down and removed from the view
 * model and from the downloads list shared with the caller.
 */
package com.normevik.downloads

import android.content.Context
import android.net.Uri
import com.normevik.R
import com.galnevex.core.connection.NetworkStatusHelper
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.common.domain.internetResolver.InternetResolverInterface
import com.galnevex.core.viewmodels.downloads.DownloadManagerViewModel
import com.galnevex.core.viewmodels.downloads.DownloadProperties
import com.galnevex.core.viewmodels.downloads.DownloadState
import com.telvanex.exceptions.VOException
import com.telvanex.vodownloader.VODownloader
import com.telvanex.voplayer.VOPlayer
import java.net.URLEncoder
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

internal class VODownloaderImplementation(
    private val context: Context,
    private val asset: AssetVod,
    private val broadcaster: ProvideBroadcast,
    private val viewModel: DownloadManagerViewModel,
    private val downloads: MutableList<Pair<Int, VODownloaderImplementation>>
) : IDownloader, IDownloaderExtendedFunctions, KoinComponent {
    private val preferenceService: PreferenceService by inject()
    private val internetResolverInterface: InternetResolverInterface by inject()
    /**
     * Built lazily from the injected resolver; its first use is in init, to find a free port for
     * the local server.
     */
    private val connectionLiveData: NetworkStatusHelper by lazy {
        NetworkStatusHelper(internetResolverInterface, context)
    }
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    private val voDownloader: VODownloader = VODownloader(context, asset.assetExternalId)
    private val properties = DownloadProperties()
    /**
     * Set by setOnDownloadStateChangedListener; the callbacks registered there call the passed
     * listener directly rather than this field.
     */
    private var stateChangedListener: (state: DownloadState, properties: DownloadProperties) -> Unit =
        { _, _ -> }
    /**
     * Root folder for downloaded data under the app's private files directory; setDownloadPath
     * replaces it.
     */
    private var path: String = context.filesDir?.absolutePath + "/Videos"
    /**
     * Replaced by updateDownloadTask, and copied with a new progress value whenever info code 103
     * arrives.
     */
    private var task: DownloadTask
    /**
     * The prepared callback treats zero as "no quality chosen" and replaces it with the index of
     * the highest resolution.
     */
    private var qualityIndex = 0
    private var maxResolution = 0
    private var player: VOPlayer? = null
    private var downloadURL: String = ""
    private var token: String = ""
    private var licenseURL: String? = null
    private var drm: String? = null

    init {
        task = DownloadTask(
            0,
            asset.assetExternalId,
            preferenceService.getPreference(PreferenceService.USERNAME_ID) ?: "",
            0,
            0,
            0,
            false,
            Calendar.getInstance().toString()
        )

        // A VOException from either call is only logged, so the object is still built when the
        // root path or port cannot be set.
        try {
            voDownloader.setDownloadRootPath(path)
            voDownloader.setLocalServerPort(connectionLiveData.findAvailablePort())
        } catch (ex: VOException) {
            Timber.d(ex)
        }
    }

    /**
     * The URL and token are kept because setUpWidevine reads them later to open the player and
     * build the license URL. A failure in setDataSource is only logged, so the caller gets no
     * error.
     */
    override fun setupDownloader(
        downloadURL: String,
        token: String,
        licenseURL: String?,
        drm: String?
    ) {
        this.downloadURL = downloadURL
        this.token = token
        this.licenseURL = licenseURL
        this.drm = drm

        try {
            voDownloader.setDataSource(downloadURL)
        } catch (ex: Exception) {
            Timber.d(ex)
        }
    }

    override fun prepareDownloader() {
        voDownloader.asyncPrepare()
    }

    override fun startDownload() {
        voDownloader.start()
    }

    /**
     * Stopping also deletes the downloaded data; unlike removeDownload, exceptions from these
     * calls reach the caller.
     */
    override fun stopDownload() {
        voDownloader.stop()
        voDownloader.deleteData()
    }

    override fun removeDownload() {
        try {
            voDownloader.deleteData()
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    override fun setDownloadPath(path: String?) {
        // Empty paths are ignored. The path field is updated too, so getDownloadPath returns
        // the new path.
        if (!path.isNullOrEmpty()) {
            voDownloader.setDownloadRootPath(path)
            this.path = path
        }
    }

    override fun setDownloadQualityIndex(quality: Int) {
        qualityIndex = quality
        voDownloader.selectQualityByIndex(quality)
    }

    override fun setLocalServerPort(port: Int) {
        voDownloader.setLocalServerPort(port)
    }

    override val localServerUrl: String get() = voDownloader.localServerUrl

    /**
     * Gives the downloaded share as a truncated whole percent: 30000 downloaded of 120000 gives
     * 25. It stays 0 until some data has been downloaded.
     */
    override val progress: Int get() {
        return if (voDownloader.getDownloadedDuration() != 0) {
            (voDownloader.getDownloadedDuration() / voDownloader.getDuration().toFloat() * 100).toInt()
        } else 0
    }

    override val downloadPath: String get() = path

    override val activeAsset: AssetVod get() = asset

    override val downloadTask: DownloadTask get() = task

    override fun updateDownloadTask(task: DownloadTask) {
        this.task = task
    }

    override val downloadQualityIndex: Int get() = qualityIndex

    /**
     * Picks the first index with the largest height, skipping entries with fewer than two values.
     * For heights 480, 1080 and 720, it returns 1 and sets maxResolution to 1080. With no usable
     * entries, it returns 0 and resets maxResolution to 0.
     */
    override val maximumQualityIndex: Int get() {
        var qualityMaxIndex = 0
        var qualityMaxHeight = 0

        for (counter in 0 until voDownloader.nbQualities) {
            val quality = voDownloader.getResolutionByIndex(counter)

            if (quality.size >= 2) {
                val height = quality[1]
                if (height > qualityMaxHeight) {
                    qualityMaxHeight = height
                    qualityMaxIndex = counter
                }
            }
        }

        maxResolution = qualityMaxHeight
        return qualityMaxIndex
    }

    /**
     * Until maximumQualityIndex has recorded a height, this falls back to the height of the
     * currently selected quality.
     */
    override val resolution: Int get() {
        if (maxResolution == 0 && voDownloader.getResolutionByIndex(qualityIndex).size >= 2)
            return voDownloader.getResolutionByIndex(qualityIndex)[1]

        return maxResolution
    }

    override val duration: Int get() = voDownloader.getDuration()

    /**
     * Both divisions are integer divisions done before the multiply: a duration of 90500 becomes
     * 90, a bitrate of 4000000 becomes 500000, and the result is 45000000.0.
     */
    override val sizeInBytes: Double get() =
        ((voDownloader.getDuration() / 1000).toLong() * (voDownloader.getBitrateByIndex(qualityIndex) / 8)).toDouble()

    override fun setOnDownloadStateChangedListener(listener: (state: DownloadState, properties: DownloadProperties) -> Unit) {
        stateChangedListener = listener

        // Preparation does not start the download here; setUpWidevine starts it only after rights
        // are acquired.
        voDownloader.setOnPreparedListener {
            if (qualityIndex == 0) {
                qualityIndex = maximumQualityIndex
            }

            voDownloader.selectQualityByIndex(qualityIndex)
            setUpWidevine()

            Timber.d("VODownloaderImplementation:\nQualities = ${voDownloader.nbQualities}\nOffline Keys =${voDownloader.getOfflineKeysExpiration()}")
        }

        // Properties are updated before the listener runs. Code 104 is reported as COMPLETED and
        // every other info code as DOWNLOADING.
        val onInfoListener =
            VODownloader.OnInfoListener { _, infoCode, extraInfo ->
                updateDownloadProperties(infoCode, extraInfo)
                listener(
                    if (infoCode == 104) DownloadState.COMPLETED else DownloadState.DOWNLOADING,
                    properties
                )
                true
            }
        voDownloader.setOnInfoListener(onInfoListener)

        // The error code is stored in the same properties object that info callbacks update, so it
        // persists in later DOWNLOADING reports.
        val onErrorListener = VODownloader.OnErrorListener { _, errorCode, _ ->
            properties.errorCode = errorCode
            listener(DownloadState.ERROR, properties)
            true
        }
        voDownloader.setOnErrorListener(onErrorListener)
    }

    /**
     * The player is created once and reused on later calls. Its Widevine agent is used only to
     * fetch rights for the downloader.
     */
    override fun setUpWidevine(): Unit = with(Timber.asTree()) {
        d("setUpWidevine")
        if (player == null) {
            player = VOPlayer(context)
        }

        player?.apply {
            setDataSource(context, Uri.parse(downloadURL))

            GlobalScope.launch {
                try {
                    d("setUpWidevine - CoroutineScope.launch")
                    // The configured license URL contains a ":token" placeholder, which is
                    // replaced with the URL-encoded session token.
                    val ukLicense =
                        clientConfigurationProvider.licenseDrmUrl.replace(
                            ":token",
                            URLEncoder.encode(token, "utf-8")
                        )
                    getAgentWidevine().setLicenseAcquisitionURL(ukLicense)
                    getAgentWidevine().acquireRights()

                    // At least one rights entry must allow persistence; otherwise, or on any
                    // exception, the download is shut down instead of started.
                    val isPersistAllowed =
                        getAgentWidevine().rightsInfo?.any { it.isPersistAllowed } == true
                    if (isPersistAllowed && getAgentWidevine().rightsInfo != null) {
                        d("Download started")
                        voDownloader.start()
                    } else {
                        d("Error: Could not retrieve the rights of the download content")
                        shutDownDownload()
                    }
                } catch (ex: Exception) {
                    Timber.e(ex)
                    shutDownDownload()
                }
            }
        }
    }

    /**
     * Tells the user the download failed, drops the event and task from the view model, and then
     * stops the downloader and deletes its data.
     */
    private fun shutDownDownload() {
        Timber.e("Error in setUpWidevine")
        val message = context.getString(R.string.download_not_completed)
        broadcaster.sendSimpleBroadcastMessage(
            "Error setting the download, refresh the page to try again.",
            message,
            true
        )

        viewModel.removeDownloadEventByAssetID(task.assetId)
        viewModel.removeDownloadTask(task)

        voDownloader.stop()
        voDownloader.deleteData()

        // Removes every entry for this asset, including this object, from the list shared with
        // whoever created it.
        downloads.removeAll { it.second.activeAsset.assetExternalId == task.assetId }
    }

    /**
     * Each known code updates one field; any other code leaves properties unchanged but still
     * reaches the listener.
     */
    private fun updateDownloadProperties(infoCode: Int, extraInfo: Int) {
        when (infoCode) {
            101 -> properties.networkDown = true
            102 -> properties.networkDown = false
            103 -> {
                properties.progress = progress
                task = task.copy(progress = properties.progress)
            }
            105 -> properties.lowSpace = extraInfo
            106 -> properties.speed = extraInfo
        }
    }
}
