package com.galnevex.common.domain.search

/**
 * NONE searches the text in titles, GENRE searches by genre name.
 */
enum class SearchByType {
    NONE,
    GENRE
}
