package com.galnevex.common.domain.login

/**
 * An avatar and whether no profile uses it yet.
 */
data class AvatarImage(
    val imageName: String,
    val isAvailable: Boolean
)
