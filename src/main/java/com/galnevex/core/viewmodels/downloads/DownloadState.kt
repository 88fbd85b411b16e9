/*
 * Closed set of five singleton download states, so a when over them needs no else branch.
 */
package com.galnevex.core.viewmodels.downloads

sealed class DownloadState {

    object CREATED : DownloadState()
    object PREPARED : DownloadState()
    object DOWNLOADING : DownloadState()
    object COMPLETED : DownloadState()
    object ERROR : DownloadState()

}
