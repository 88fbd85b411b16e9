package com.galnevex.core.pagination

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pages numbered from 1: each load runs call in the scope, and the page after one that came back
 * empty is not asked for.
 */
abstract class PaginationDataSource<T>(private val scope: CoroutineScope) :
    PageKeyedDataSource<Int, T>() {

    abstract suspend fun call(page: Int, callback: (List<T>) -> Unit)

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        scope.launch {
            call(1) { callback.onResult(it, null, nextPage(1, it)) }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        scope.launch {
            call(params.key) { callback.onResult(it, nextPage(params.key, it)) }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        // Paging starts at page 1, so there is nothing before it.
    }

    private fun nextPage(page: Int, items: List<T>): Int? = if (items.isEmpty()) null else page + 1
}
