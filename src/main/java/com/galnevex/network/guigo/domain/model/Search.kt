/*
 * Search result envelope; response is null when absent and can be read but not assigned outside
 * the class.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

class Search {

    @SerializedName("metadata")
    private var metadata: Metadata? = null

    @SerializedName("response")
    var response: List<SearchItemClient>? = null
        private set

    private class Metadata {
        @SerializedName("timestamp")
        var timestamp: Long = 0
    }
}
