package com.galnevex.common.domain.search

/**
 * A line under the search box: a past search or a suggestion. languageCode is the language a past
 * search was made in; isClearHistory marks the line that clears the history; typeSearch is the
 * entity type of a suggestion.
 */
data class SearchInputElement(
    val id: String,
    val name: String,
    val languageCode: String,
    val isClearHistory: Boolean = false,
    val typeSearch: String = ""
)
