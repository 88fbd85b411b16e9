/*
 * Holds the optional start and end values of a range, kept as strings.
 */
package com.galnevex.network.guigo.domain.upgrade

data class MacRange(
    val initRange: String?,
    val endRange: String?
)
