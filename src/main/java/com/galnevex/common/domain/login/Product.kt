package com.galnevex.common.domain.login

import java.io.Serializable

/**
 * A product the user can buy to reach content; idProduct, idAccount and identifier are stored
 * when the user picks it.
 */
data class Product(
    val name: String,
    val type: String,
    val idProduct: String = "",
    val idAccount: String = "",
    val identifier: String = ""
) : Serializable
