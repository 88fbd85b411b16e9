package com.galnevex.core.usecases



/**
 * The package whose channels are wanted; fetchRemote asks for the user's channels from the server
 * rather than the stored ones.
 */
data class GetChannelsPackageParams(
    val id: String,
    val fetchRemote: Boolean = false,
    val fallBackOnOlderVersion: Boolean = true
)
