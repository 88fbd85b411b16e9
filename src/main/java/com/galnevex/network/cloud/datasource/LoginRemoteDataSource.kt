/*
 * Declares authentication and account-session calls, all returning a Flow. They cover credential,
 * household-PIN and silent logins, refreshes, parental and purchase PINs, household and page
 * lookups, the bouquet flag, compass login, device posting and product listing. Several come in
 * pairs that differ only in arguments.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.device.DeviceResponse
import com.galnevex.common.domain.login.Household
import com.galnevex.common.domain.login.Login
import com.galnevex.common.domain.login.Page
import com.galnevex.common.domain.login.Product
import com.galnevex.common.domain.subscription.SimpleResponse
import kotlinx.coroutines.flow.Flow

interface LoginRemoteDataSource {

    /**
     * doLogin and refreshLogin take a serial number with the credentials, while doLoginLook and
     * refreshLoginLook take only username and password.
     */
    suspend fun doLogin(username: String, password: String, serialNumber: String): Flow<Login>

    suspend fun doLoginWithHousehold(householdExternalId: String, pinCode: String): Flow<Login>

    suspend fun doLoginLook(username: String, password: String): Flow<Login>

    /**
     * Logs in with device identifiers (MAC address and serial number) alone, with no user
     * credentials.
     */
    suspend fun doSilentAuthentication(macAddress: String, serialNumber: String): Flow<Login>

    suspend fun doUpdateParentalPin(parentalPin: String): Flow<BaseResponseApi>

    /**
     * Overloaded: this form takes no token, and the next takes one explicitly.
     */
    suspend fun getHouseHold(): Flow<Household>

    suspend fun getHouseHold(token: String): Flow<Household>

    suspend fun getPurchasePin(): Flow<String>

    /**
     * Has the same three arguments as doLogin and also emits a Login.
     */
    suspend fun refreshLogin(
        username: String,
        password: String,
        serialNumber: String
    ): Flow<Login>

    suspend fun refreshLoginLook(
        username: String,
        password: String
    ): Flow<Login>

    suspend fun doUpdateIsFirstLogin(): Flow<SimpleResponse>

    suspend fun getPage(externalId: String): Flow<Page>

    suspend fun getUserBouquet(): Flow<Boolean>

    /**
     * Like getHouseHold, loginCompass has a token-taking overload and a no-argument one, and both
     * emit a String.
     */
    suspend fun loginCompass(token: String): Flow<String>

    suspend fun loginCompass(): Flow<String>

    /**
     * Both device-posting calls take no arguments and emit a DeviceResponse.
     */
    suspend fun postDevicesBran(): Flow<DeviceResponse>

    suspend fun postDevicesBranCompleteFlow(): Flow<DeviceResponse>

    suspend fun getProducts(): Flow<List<Product>>

}
