package com.galnevex.core.pagination

import androidx.paging.DataSource

/**
 * A paging factory whose subclasses build a new data source on each create.
 */
abstract class PaginationFactory<T> : DataSource.Factory<Int, T>() {

    abstract fun getDataSource(): DataSource<Int, T>

    override fun create(): DataSource<Int, T> = getDataSource()
}
