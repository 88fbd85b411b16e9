package com.galnevex.common.domain.search

/**
 * A search: the text typed and what it is matched against.
 */
data class SearchParams(
    val text: String,
    val searchByType: SearchByType = SearchByType.NONE
)
