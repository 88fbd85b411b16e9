/*
 * Sets out a manager that tracks video-on-demand downloads by an integer id. addDownload registers
 * an asset with its state listener and returns the id. Setup, start, stop, listener and removal
 * calls all take that id, and getDownload finds the id from an asset id.
 */
package com.normevik.downloads

import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.download.DownloadTask
import com.galnevex.core.viewmodels.downloads.DownloadProperties
import com.galnevex.core.viewmodels.downloads.DownloadState

interface IDownloadManager {

    /**
     * Quality defaults to 0 when the caller gives none.
     */
    fun addDownload(asset: AssetVod,
                    quality: Int = 0,
                    downloadStateChangedListener: (DownloadState, DownloadProperties) -> Unit,
    ) : Int

    fun addDownloadStateChangedListener(id: Int, downloadStateChangedListener: (DownloadState, DownloadProperties) -> Unit)

    fun startDownload(id: Int)

    fun stopDownload(id: Int)

    fun removeDownloadFromList(task: DownloadTask)

    fun setUpWidevine(id: Int)

    fun setupDownload(
        id: Int,
        downloadURL: String,
        token: String,
        licenseURL: String? = null,
        drm: String? = null)

    fun removeDownload(id: Int)

    fun getDownload(assetId: String): Int

    fun removeListeners(id: Int)
}
