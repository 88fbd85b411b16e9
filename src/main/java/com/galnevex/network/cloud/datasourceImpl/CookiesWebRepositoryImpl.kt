/*
 * Forwards getLoginTokenFromCookie to CookiesWebDataSource and returns its string unchanged;
 * nothing is cached, so each call reaches the data source.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.network.cloud.datasource.CookiesWebDataSource
import com.galnevex.network.cloud.repository.CookiesWebRepository

class CookiesWebRepositoryImpl(
    private val remote: CookiesWebDataSource
) : CookiesWebRepository {
    override suspend fun getLoginTokenFromCookie() = remote.getLoginTokenFromCookie()
}
