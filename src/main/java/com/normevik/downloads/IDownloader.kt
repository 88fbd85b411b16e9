/*
 * Sets out a single download worker. It is configured with a path, a local server port, a quality
 * index and a source (URL, token and optional licence and DRM), then started, stopped or removed.
 * It reports state changes through one listener.
 */
package com.normevik.downloads

import com.galnevex.core.viewmodels.downloads.DownloadProperties
import com.galnevex.core.viewmodels.downloads.DownloadState
import com.telvanex.exceptions.VOException

interface IDownloader {

    /**
     * Progress, size, resolution, duration and path read as zero or empty unless an implementation
     * overrides them.
     */
    val progress: Int
        get() = 0

    val sizeInBytes: Double
        get() = 0.0

    val resolution: Int
        get() = 0

    val duration: Int
        get() = 0

    val downloadPath: String
        get() = ""

    val maximumQualityIndex: Int

    val downloadQualityIndex: Int

    val localServerUrl: String

    /**
     * Declared to throw VOException when the path cannot be set.
     */
    @Throws(VOException::class)
    fun setDownloadPath(path: String?)

    fun setLocalServerPort(port: Int)

    fun setDownloadQualityIndex(quality: Int)

    fun setOnDownloadStateChangedListener(listener: (DownloadState, DownloadProperties) -> Unit)

    fun setupDownloader(
        downloadURL: String,
        token: String,
        licenseURL: String? = null,
        drm: String? = null)

    fun startDownload()

    fun stopDownload()

    fun removeDownload()

    fun setUpWidevine()
}
