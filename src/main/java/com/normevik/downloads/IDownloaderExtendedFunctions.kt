/*
 * Adds to a downloader the task and asset it works on, with hooks to prepare it and swap its task.
 */
package com.normevik.downloads

import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.download.DownloadTask

interface IDownloaderExtendedFunctions {

    val downloadTask: DownloadTask?

    val activeAsset: AssetVod

    fun prepareDownloader()

    fun updateDownloadTask(task: DownloadTask)

}
