package com.galnevex.common.domain.section

/**
 * A resource of a section item: an image of the given type (skin) at uri.
 */
data class ResourceItem(
    val type: String?,
    val uri: String?
)
