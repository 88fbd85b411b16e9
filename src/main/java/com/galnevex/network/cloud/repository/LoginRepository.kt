/*
 * Declares the login and account contract used for credential login, silent login by MAC address
 * and serial number, household lookup, products, PINs and pages. Every member is a suspend
 * function that returns a Flow. It must therefore be called from a coroutine, and its result is
 * read by collecting the Flow.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.device.DeviceResponse
import com.galnevex.common.domain.login.Household
import com.galnevex.common.domain.login.Login
import com.galnevex.common.domain.login.Page
import com.galnevex.common.domain.login.Product
import com.galnevex.common.domain.subscription.SimpleResponse
import kotlinx.coroutines.flow.Flow

interface LoginRepository {
    suspend fun doLogin(username: String, password: String, serialNumber: String): Flow<Login>
    suspend fun updateIsFirstLogin(): Flow<SimpleResponse>
    suspend fun doLoginLook(username: String, password: String): Flow<Login>
    suspend fun doRefreshLogin(username: String, password: String, serialNumber: String): Flow<Login>
    suspend fun doRefreshLoginLook(username: String, password: String): Flow<Login>
    /**
     * Overloaded with the no-argument doLoginCompass below; only this form receives a token from
     * the caller.
     */
    suspend fun doLoginCompass(token: String): Flow<String>
    suspend fun doLoginCompass(): Flow<String>
    /**
     * Follows the same overload pattern as doLoginCompass, because getHouseHold() further down
     * takes no token.
     */
    suspend fun getHouseHold(token: String): Flow<Household>
    suspend fun postDevicesBran(): Flow<DeviceResponse>
    suspend fun doSilentAuthentication(macAddress: String, serialNumber: String): Flow<Login>
    suspend fun getUserBouquet(): Flow<Boolean>
    suspend fun getProducts(): Flow<List<Product>>
    suspend fun getHouseHold(): Flow<Household>
    suspend fun getPurchasePin(): Flow<String>
    suspend fun doUpdateParentalPin(parentalPin: String): Flow<BaseResponseApi>
    suspend fun getPage(externalId: String): Flow<Page>
    suspend fun doLoginWithHousehold(householdExternalId: String, pinCode: String): Flow<Login>
}
