/*
 * Marks a line under the search box as a past search or a suggestion.
 */
package com.galnevex.common.domain.search

enum class SearchInputType {
    SEARCH_HISTORY,
    SEARCH_SUGGESTED
}
