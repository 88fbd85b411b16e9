/*
 * Exposes login, household, product, PIN and device operations as flows, almost all by passing the
 * call straight to the remote login data source. Only two kinds of path add logic. The refresh
 * calls ask the client configuration whether to use silent authentication instead of the normal
 * refresh. The device post hands the remote response to the local device store before it reaches
 * the caller.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.common.domain.device.DeviceResponse
import com.galnevex.common.domain.login.Household
import com.galnevex.common.domain.login.Login
import com.galnevex.common.domain.login.Page
import com.galnevex.common.domain.login.Product
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.LoginRemoteDataSource
import com.galnevex.network.cloud.repository.LoginRepository
import com.galnevex.network.db.datasource.DeviceInterface
import com.galnevex.network.db.flowFlatMap
import kotlinx.coroutines.flow.Flow

/**
 * Concrete implementation of [LoginRepository]
 */
class LoginRepositoryImpl(
    private val remote: LoginRemoteDataSource,
    val deviceLocalDataSource: DeviceInterface,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : LoginRepository {
    /**
     * The three arguments go unchanged through fetchRemote to remote.doLogin, and the remote flow
     * is returned as is.
     */
    override suspend fun doLogin(
        username: String,
        password: String,
        serialNumber: String
    ): Flow<Login> = fetchRemote(username, password, serialNumber)

    /**
     * Look variant of login that takes no serial number and goes directly to the remote source.
     */
    override suspend fun doLoginLook(
        username: String,
        password: String,
    ): Flow<Login> = remote.doLoginLook(username, password)

    /**
     * Only a silentLogin() result equal to true selects silent authentication; any other result
     * sends the refresh to remote.refreshLoginLook.
     */
    override suspend fun doRefreshLoginLook(
        username: String,
        password: String
    ): Flow<Login> = if (clientConfigurationProvider.silentLogin() == true){
        // username and password are passed in order as the macAddress and serialNumber arguments
        // of doSilentAuthentication.
        doSilentAuthentication(username, password)
    } else{
        remote.refreshLoginLook(username, password)
    }


    /**
     * Makes the same choice as doRefreshLoginLook. On the silent path serialNumber is not used,
     * and username and password fill the two silent authentication parameters.
     */
    override suspend fun doRefreshLogin(
        username: String,
        password: String,
        serialNumber: String
    ): Flow<Login> = if (clientConfigurationProvider.silentLogin() == true){
        doSilentAuthentication(username, password)
    } else{
        remote.refreshLogin(username, password, serialNumber)
    }

    /**
     * Fetch login from remote data source
     */
    private suspend fun fetchRemote(  username: String,
                              password: String,
                              serialNumber: String): Flow<Login> {
        // No caching or mapping happens here, so each call issues a new remote login.
        return remote.doLogin(username, password, serialNumber)
    }

    /**
     * Application Authentication login Compass
     */
    override suspend fun doLoginCompass(token: String): Flow<String> {
        // Token overload; the no-argument overload below leaves any credential handling to the
        // remote source.
        return remote.loginCompass(token)
    }

    /**
     * Application Authentication login Compass
     */
    override suspend fun doLoginCompass(): Flow<String> {
        return remote.loginCompass()
    }

    /**
     * Household Stream
     */
    override suspend fun getHouseHold(token: String): Flow<Household>{
        // Routed through fetchRemoteHouseHold, which forwards the token to remote.getHouseHold
        // unchanged.
        return fetchRemoteHouseHold(token)
    }

    /**
     * Household Stream without token
     */
    override suspend fun getHouseHold(): Flow<Household>{
        // Calls the remote overload without a token, so that call must work without one.
        return remote.getHouseHold()
    }


    /**
     * Fetch remote household
     */
    private suspend fun fetchRemoteHouseHold(token: String): Flow<Household>{
        return remote.getHouseHold(token)
    }

    /**
     * Product catalog
     */
    override suspend fun getProducts(): Flow<List<Product>> {
        // The catalog always comes from the remote source through fetchRemoteProducts; nothing is
        // read locally.
        return fetchRemoteProducts()
    }

    /**
     * Fetch remote products
     */
    private suspend fun fetchRemoteProducts(): Flow<List<Product>> {
        return remote.getProducts()
    }

    /**
     * User bouquet
     * */
    override suspend fun getUserBouquet(): Flow<Boolean> {
        return remote.getUserBouquet()
    }

    /**
     * Post devices and pass the response on to the local device source
     */
    override suspend fun postDevicesBran(): Flow<DeviceResponse> {
        // The response from postDevicesBranCompleteFlow is handed to
        // deviceLocalDataSource.saveDevice inside flowFlatMap. The flow the caller gets is the one
        // saveDevice returns, so it follows the local save and not the bare network result.
        return postRemoteDeviceBran()
            .flowFlatMap { deviceResponse ->
                deviceLocalDataSource.saveDevice(deviceResponse)
            }
    }

    /**
     * Fetch remote device Bran
     */
    private suspend fun postRemoteDeviceBran(): Flow<DeviceResponse> {
        return remote.postDevicesBranCompleteFlow()
    }

    override suspend fun doSilentAuthentication(macAddress: String, serialNumber: String): Flow<Login> {
       // Delegates through fetchSilentAuthentication, which passes both values unchanged to
       // remote.doSilentAuthentication.
       return fetchSilentAuthentication(macAddress, serialNumber)
    }

    /**
     * Fetch request silent authentication
     */
    private suspend fun fetchSilentAuthentication(macAddress: String, serialNumber: String): Flow<Login> {
        return remote.doSilentAuthentication(macAddress, serialNumber)
    }

    /**
     * Update parental pin
     */
    override suspend fun doUpdateParentalPin(parentalPin: String): Flow<BaseResponseApi> {
        // The new parental PIN is sent to the remote source and nothing is stored locally, unlike
        // the purchase PIN update in the payment repository.
        return fetchUpdateParentalPin(parentalPin)
    }

    /**
     * purchase Pin
     * @return String
     */
    override suspend fun getPurchasePin(): Flow<String> {
        return remote.getPurchasePin()
    }


    /**
     * Update parental pin
     */
    private suspend fun fetchUpdateParentalPin(parentalPin: String): Flow<BaseResponseApi> {
        return remote.doUpdateParentalPin(parentalPin)
    }

    /**
     * Household Login
     */
    override suspend fun doLoginWithHousehold(
        householdExternalId: String,
        pinCode: String
    ): Flow<Login> {
        // Household login is forwarded as is with its external id and PIN code.
        return remote.doLoginWithHousehold(householdExternalId, pinCode)
    }

    /**
     * Get Page
     */
    override suspend fun getPage(externalId: String): Flow<Page> {
        // The page is looked up remotely by externalId with no local fallback.
        return remote.getPage(externalId)
    }

    /**
     * Update is First login
     */
    override suspend fun updateIsFirstLogin(): Flow<SimpleResponse> {
        // Marks first login through the remote source and returns its response flow.
        return remote.doUpdateIsFirstLogin()
    }

}
