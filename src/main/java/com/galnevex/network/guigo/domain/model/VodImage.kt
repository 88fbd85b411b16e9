/*
 * Gson-mapped image reference that builds its URL when read. Koin supplies the client
 * configuration, whose base URL is used only in the "reme" case.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.ClientConfigurationProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VodImage(
    @SerializedName("imageResource")
    val resource: String,
    @SerializedName("imageOrigin")
    val origin: String,
) : KoinComponent {

    /**
     * Resolved lazily by Koin on first use, which happens only inside buildRemeImage.
     */
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    /**
     * Recomputed on each read. Resource is checked before origin, so if both are "reme" the id
     * passed on is "reme".
     */
    val imageUrl: String
        get() {
            // "reme" images are served by the EPG medium endpoint, keyed by the other field
            return if (resource == "reme") {
                buildRemeImage(origin)
            } else if (origin == "reme") {
                buildRemeImage(resource)
            } else {
                "http://images.example/$resource"
            }
        }

    private fun buildRemeImage(id: String): String {
        // The base URL is joined without a separator, so it must end with a slash; for example, id
        // 42 gives baseUrl + "epg/medium?mediumId=42&format=jpg".
        return "${clientConfigurationProvider.baseUrl}epg/medium?mediumId=$id&format=jpg"
    }

}
