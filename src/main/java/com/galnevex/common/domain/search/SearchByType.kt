package com.galnevex.common.domain.search

/**
 * What the typed text is matched against; value is the search API's search_by parameter.
 */
enum class SearchByType(val value: String) {
    NONE("title"),
    GENRE("genre")
}
