/*
 * Wraps one nullable genre name as a small value type.
 */
package com.galnevex.network.guigo.domain.asset

data class Genre(
    val name: String?
)
