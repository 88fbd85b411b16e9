package com.galnevex.common.domain.search

/**
 * Reports which result of a search the user opened.
 */
data class RegisterSearchEventParams(
    val entityType: String,
    val searchResultId: String
)
