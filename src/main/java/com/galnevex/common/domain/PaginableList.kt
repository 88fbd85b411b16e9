package com.galnevex.common.domain

/**
 * One page of a list. It reads as the list itself; hasMoreItems() tells whether the server has
 * further pages, and count is the number of items of this page.
 */
data class PaginableList<T>(
    val data: List<T>,
    private val moreItems: Boolean,
    val count: Int
) : List<T> by data {

    fun hasMoreItems(): Boolean = moreItems

    companion object {
        fun <T> toPaginableList(list: List<T>, hasMoreItems: Boolean = false): PaginableList<T> =
            PaginableList(list, hasMoreItems, list.size)

        @JvmName("listToPaginableList")
        fun <T> List<T>.toPaginableList(hasMoreItems: Boolean = false): PaginableList<T> =
            toPaginableList(this, hasMoreItems)
    }
}
