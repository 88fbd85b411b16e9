package com.galnevex.common.domain

/**
 * A named CMS resource, a colour or an image: resKey is its name, resUrl its value.
 */
data class Resource(
    val resKey: String,
    val resUrl: String
)
