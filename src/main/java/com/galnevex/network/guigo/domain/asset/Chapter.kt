/*
 * Pairs a chapter name with its position, both nullable strings.
 */
package com.galnevex.network.guigo.domain.asset

data class Chapter(
    val name: String?,
    val position: String?
)
