package com.galnevex.common.domain.pagination

/**
 * The slice of a list to ask for: count items from position from. With enablePagination false the
 * whole list is asked for at once.
 */
data class PaginationRange(
    val from: Int,
    val count: Int,
    val enablePagination: Boolean = true,
    val isLastPage: Boolean = false
)
