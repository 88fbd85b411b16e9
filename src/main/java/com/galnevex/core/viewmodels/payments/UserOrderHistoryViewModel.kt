/*
 * Exposes the user's payment order history as paged LiveData: PaginationFactory supplies
 * UserOrderHistoryDataSource instances, each given the use case and viewModelScope, and
 * viewModelScope is cancelled when the view model is cleared.
 */
package com.galnevex.core.viewmodels.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.galnevex.core.datasource.orderHistory.UserOrderHistoryDataSource
import com.galnevex.core.pagination.PaginationFactory
import com.galnevex.core.usecases.GetUserPaymentOrderHistoryUseCase
import com.galnevex.core.viewmodels.ViewModalBase

/**
 * The user's orders, a page at a time.
 */
class UserOrderHistoryViewModel(
    private val getUserPaymentOrderHistoryUseCase: GetUserPaymentOrderHistoryUseCase
) : ViewModalBase() {

    /**
     * Pages hold ten items each. Items are typed Any, so observers cast each one before use.
     */
    val orderHistory: LiveData<PagedList<Any>> = object : PaginationFactory<Any>() {
        override fun getDataSource(): DataSource<Int, Any> =
            UserOrderHistoryDataSource(getUserPaymentOrderHistoryUseCase, viewModelScope)
    }.toLiveData(pageSize = 10)
}
