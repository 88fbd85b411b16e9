package com.galnevex.network.guigo.domain.asset

/**
 * A country of production; only its name is read.
 */
data class Country(
    val name: String
)
