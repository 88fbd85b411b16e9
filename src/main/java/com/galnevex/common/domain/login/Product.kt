package com.galnevex.common.domain.login

import java.io.Serializable

/**
 * A product the user can buy to reach content.
 */
data class Product(
    val name: String,
    val type: String
) : Serializable
