/*
 * Serves an in-memory list to the paging library by position. Each create returns a new positional
 * source over the same list, which answers initial and range loads by slicing it.
 */
package com.galnevex.core.pagination

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource

/**
 * Pages a list that is already loaded.
 */
class ListDataSource<T>(private val list: List<T>) : DataSource.Factory<Int, T>() {

    override fun create(): DataSource<Int, T> = object : PositionalDataSource<T>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
            // The start is page aligned and clamped so the first load can reach the end of the
            // list. For example, with 30 items, position 25, load size 10 and page size 10, start
            // is 20. An empty list gives 0.
            val start = computeInitialLoadPosition(params, list.size)
            // The load size is capped at what is left after start, so the slice never passes
            // list.size. The full size is reported as the total count.
            callback.onResult(list.subList(start, start + computeInitialLoadSize(params, start, list.size)), start, list.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
            // minOf caps the end at list.size, so the last range can be shorter than loadSize.
            callback.onResult(list.subList(params.startPosition, minOf(list.size, params.startPosition + params.loadSize)))
        }
    }
}
