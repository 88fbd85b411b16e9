/*
 * Groups the server address, identifiers, token and duration needed for a download, each
 * defaulting to empty or zero.
 */
package com.galnevex.common.domain.download

data class DownloadInfo(
    val id: Int = 0,
    val ip: String = "",
    val port: Int = 0,
    val externalId: String = "",
    val url: String = "",
    val identifierCas: String = "",
    val token: String = "",
    val duration: Int = 0,
)
