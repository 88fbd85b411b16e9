/*
 * Serializable request parameters pairing a platform with a username.
 */
package com.galnevex.network.guigo.domain.model.gtd

import java.io.Serializable

data class ValidateParams(
    val platform: String,
    val username: String
):Serializable{
    /**
     * Username-only shortcut that fixes the platform to "vo", the same value CredentialParams
     * uses.
     */
    constructor(username:String): this(
        "vo",
        username
    )
}
