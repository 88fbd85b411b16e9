package com.galnevex.common.domain.login

import java.io.Serializable

/**
 * A user profile. image is a drawable resource id, imageName the avatar's name. edit and addMore
 * mark the list entries that edit a profile or add a new one; isAvailable tells an avatar no other
 * profile uses.
 */
data class ProfileDomain(
    var id: Long = 0L,
    var name: String = "",
    var image: Int = 0,
    var imageName: String? = null,
    var edit: Boolean = false,
    var addMore: Boolean = false,
    var type: String? = null,
    var pr: String? = null,
    var pin: String? = null,
    var isAvailable: Boolean = true
) : Serializable {

    constructor(profile: ProfileDomain) : this(
        profile.id, profile.name, profile.image, profile.imageName, profile.edit, profile.addMore,
        profile.type, profile.pr, profile.pin, profile.isAvailable
    )

    /**
     * The profile in use. instance and getInstance() read it and give null while none is set;
     * invoke() creates an empty one first, so callers can fill it in; destroy() drops it.
     */
    companion object ProfileLogged {
        @get:JvmName("instance")
        var instance: ProfileDomain? = null
            private set

        fun getInstance(): ProfileDomain? = instance

        operator fun invoke(): ProfileDomain? {
            if (instance == null) instance = ProfileDomain()
            return instance
        }

        fun destroy() {
            instance = null
        }
    }
}
