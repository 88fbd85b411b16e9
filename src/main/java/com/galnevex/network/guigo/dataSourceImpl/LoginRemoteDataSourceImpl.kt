/*
 * Implements the remote login data source: each method wraps one or more LoginApi or PaymentsApi
 * calls in a Kotlin Flow and maps the network models to domain objects. The flows are cold, so no
 * request is sent until a collector subscribes, except the member fetch in getUserBouquet.
 * Login-style calls use a blocking execute() and check the HTTP result themselves; some also read
 * a status field in the body. Household lookups also have side effects: they write values into
 * PreferenceService, may change the process-wide time zone and configure Intercom, so later
 * readers of those preferences depend on these flows having been collected.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.DatesTimeZone
import com.galnevex.common.domain.IntercomInterface
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideBroadcast
import com.galnevex.common.domain.device.DeviceResponse
import com.galnevex.common.domain.isEmailValid
import com.galnevex.common.domain.isPhoneNumberValid
import com.galnevex.common.domain.login.Household
import com.galnevex.common.domain.login.Login
import com.galnevex.common.domain.login.Page
import com.galnevex.common.domain.login.Product
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.LoginRemoteDataSource
import com.galnevex.network.guigo.calls.LoginApi
import com.galnevex.network.guigo.calls.PaymentsApi
import com.galnevex.network.guigo.domain.model.LoginResponse
import com.galnevex.network.guigo.domain.payments.Member
import com.galnevex.network.guigo.domain.subscriptions.VODResult

import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no mutable state of its own; all persisted values go through preferenceService, and
 * provideBroadcast is used only to report a login failure in doLoginWithHousehold.
 */
class LoginRemoteDataSourceImpl(
    private val loginApi: LoginApi,
    private val preferenceService: PreferenceService,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val provideBroadcast: ProvideBroadcast,
    private val intercomInterface: IntercomInterface,
    private val paymentsApi: PaymentsApi
) : LoginRemoteDataSource {

    override suspend fun getPage(externalId: String):Flow<Page> = flow{

        // An empty id skips the network and emits a Page whose 13 fields are all null, so
        // collectors always get exactly one item.
        if(externalId.isEmpty()){
            emit(Page(null, null, null, null, null, null, null, null, null, null, null, null, null))
        }else{
            val page = loginApi.getPage(externalId).response
            emit(page)
        }

    }

    override suspend fun doLogin(username: String, password: String, serialNumber: String): Flow<Login> {
        return flow{
            // execute() blocks the calling thread, which is why flowOn(Dispatchers.IO) below moves
            // this upstream block off the collector's dispatcher.
            val response = loginApi.doLogin(username = username, password = password, serialNumber = serialNumber).execute()
            if (response.isSuccessful) {
                // A successful response with a null body completes the flow without emitting
                // anything, while a non-2xx status fails the collector with an exception.
                response.body()?.let {
                    emit(it.toLoginDomain())
                }
            } else{
                throw Exception("NetworkCall error")
            }
        }.flowOn(Dispatchers.IO)

    }


    override suspend fun doLoginLook(username: String, password: String): Flow<Login> {
        return flow {

            // Both checks run on every call; email wins when a string passes both, and a username
            // that passes neither is still sent to the phone endpoint.
            val emailValid = isEmailValid(username)
            val phoneNumberValid = isPhoneNumberValid(username)
            val response = when {
                emailValid -> {
                    loginApi.doLoginEmail(username, password).execute()
                }
                phoneNumberValid -> {
                    loginApi.doLoginPhone(username, password).execute()
                }
                else -> {
                    loginApi.doLoginPhone(username, password).execute()
                }
            }

            if (response.isSuccessful) {
                response.body()?.let {
                    emit(it.toLoginDomain())
                }
            } else {
                // Unlike doLogin, the HTTP status message is appended to the exception text.
                throw Exception("NetworkCall error: ${response.message()}")
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun refreshLogin(username: String, password: String, serialNumber: String): Flow<Login> {
        return flow {
            val response = loginApi.doLogin(username = username, password = password, serialNumber = serialNumber).execute()
            if (response.isSuccessful) {

                // A 2xx response can still carry status "FAILURE" in its body; this is turned into
                // an exception rather than an emitted Login. A null body or null status falls
                // through to the let, which then emits nothing.
                if(response.body()?.response?.status == "FAILURE"){
                    throw Exception("NetworkCall error")
                }else{
                    response.body()?.let {
                        emit(it.toLoginDomain())
                    }
                }


            } else{
                throw Exception("NetworkCall error")
            }
        }

    }

    /**
     * Same email/phone routing as doLoginLook, plus the body-level "FAILURE" check from
     * refreshLogin.
     */
    override suspend fun refreshLoginLook(username: String, password: String): Flow<Login> {
        return flow {
            val emailValid = isEmailValid(username)
            val phoneNumberValid = isPhoneNumberValid(username)
            val response = when {
                emailValid -> {
                    loginApi.doLoginEmail(username, password).execute()
                }
                phoneNumberValid -> {
                    loginApi.doLoginPhone(username, password).execute()
                }
                else -> {
                    loginApi.doLoginPhone(username, password).execute()
                }
            }

            if (response.isSuccessful) {
                if(response.body()?.response?.status == "FAILURE"){
                    throw Exception("NetworkCall error")
                }else{
                    response.body()?.let {
                        emit(it.toLoginDomain())
                    }
                }
            } else{
                throw Exception("NetworkCall error")
            }

        }
    }

    override suspend fun getHouseHold(token: String): Flow<Household> {
        return flow {
            val response = loginApi.getHouseHold(token)
            // The household external id is saved before any other step, so it is stored even if a
            // later step throws.
            preferenceService.savePreference(PreferenceService.HOUSEHOLD_EXTERNAL_ID, response.response.externalId)

            val timeZoneID = response.response.timezone
            // Only the exact value "ULAT" maps to the Asia/Ulaanbaatar zone; any other or null
            // value leaves the stored preference, DatesTimeZone and the JVM default unchanged.
            if(timeZoneID != null && timeZoneID=="ULAT"){
                preferenceService.savePreference(PreferenceService.TIME_ZONE, "Asia/Ulaanbaatar")
                val timeZone = TimeZone.getTimeZone("Asia/Ulaanbaatar")
                DatesTimeZone.DateTimeZone.setTimeZone("Asia/Ulaanbaatar")
                // TimeZone.setDefault changes the default for the whole process, so every date
                // formatting that uses the default zone afterwards is affected.
                TimeZone.setDefault(timeZone)
            }

            // Both flags are written as true on every household load, regardless of the response
            // contents.
            preferenceService.savePreference(PreferenceService.STOV_ENABLED, true)
            preferenceService.savePreference(PreferenceService.CUTV_ENABLED, true)
            intercomInterface.configureIntercom(
                cspId =  response.response.id.toString(),
                username = response.response.username
            )
            preferenceService.savePreference(PreferenceService.USERNAME_ID, response.response.id.toString())
            preferenceService.savePreference(PreferenceService.PHONE, response.response.phone)


            // Any exception thrown while reading the extra fields is caught and ignored, so the
            // household is still emitted; values saved before the failing lookup stay saved.
            try {

                 // Field names match case-insensitively, so "sm_offer" and "SM_OFFER" both match;
                 // find returns the first match only.
                 var value = response.response.extrafields?.find { it.name.equals("SM_Offer", ignoreCase = true) }

                // SM_Offer and Skin are stored only when their value is non-null and non-empty, so
                // an existing saved value is kept when the server sends "".
                if(value?.value != null && value.value.isNotEmpty()) {
                    preferenceService.savePreference(PreferenceService.SM_OFFER, value.value)
                }

                 value = response.response.extrafields?.find { it.name.equals("Skin", ignoreCase = true) }

                if(value?.value != null && value.value.isNotEmpty()) {
                    preferenceService.savePreference(PreferenceService.SKIN, value.value)
                }

                value = response.response.extrafields?.find { it.name.equals("isFirstLogin", ignoreCase = true) }
                // isFirstLogin and Province are saved whenever the field is present, even with an
                // empty value, unlike SM_Offer and Skin above.
                if(value != null) {
                    preferenceService.savePreference(PreferenceService.IS_FIRST_LOGIN, value.value)
                }

                value = response.response.extrafields?.find { it.name.equals("Province", ignoreCase = true) }
                if(value != null) {
                    preferenceService.savePreference(PreferenceService.USER_PROVINCE, value.value)
                }


            }catch (ex:Exception){

            }


            val household = response.toDomain()

            emit(household)
        }
    }

    override suspend fun getHouseHold(): Flow<Household> {
        return flow {
            // Token-less variant; it reads province and district from the mapped domain object
            // instead of extra fields, and does not save the phone number.
            val response = loginApi.getHouseHold()

            val timeZoneID = response.response.timezone
            if(timeZoneID != null && timeZoneID=="ULAT"){
                preferenceService.savePreference(PreferenceService.TIME_ZONE, "Asia/Ulaanbaatar")
                val timeZone = TimeZone.getTimeZone("Asia/Ulaanbaatar")
                DatesTimeZone.DateTimeZone.setTimeZone("Asia/Ulaanbaatar")
                TimeZone.setDefault(timeZone)
            }




            val houseHold = response.toDomain()

            // A non-null province is written twice, through setProvince and under the
            // USER_PROVINCE key, which doUpdateIsFirstLogin later reads.
            houseHold.province?.let {
                preferenceService.setProvince(it)
                preferenceService.savePreference(PreferenceService.USER_PROVINCE, houseHold.province)
            }
            houseHold.district?.let {
                preferenceService.setDistrict(it)
            }
            preferenceService.savePreference(PreferenceService.HOUSEHOLD_EXTERNAL_ID, houseHold.externalId)
            preferenceService.savePreference(PreferenceService.STOV_ENABLED, true)
            preferenceService.savePreference(PreferenceService.CUTV_ENABLED, true)


            intercomInterface.configureIntercom(
                cspId =  response.response.id.toString(),
                username = response.response.username
            )
            preferenceService.savePreference(PreferenceService.USERNAME_ID, response.response.id.toString())




            try {



                // "Type" goes to ACCOUNT_TYPE; with the SM_Offer and Skin lookups below, only
                // non-empty values overwrite what is stored.
                var value = response.response.extrafields?.find { it.name.equals("Type", ignoreCase = true) }

                if(value?.value != null && value.value.isNotEmpty()) {
                    preferenceService.savePreference(PreferenceService.ACCOUNT_TYPE, value.value)
                }


                value = response.response.extrafields?.find { it.name.equals("SM_Offer", ignoreCase = true) }

                if(value?.value != null && value.value.isNotEmpty()) {
                    preferenceService.savePreference(PreferenceService.SM_OFFER, value.value)
                }

                value = response.response.extrafields?.find { it.name.equals("Skin", ignoreCase = true) }

                if(value?.value != null && value.value.isNotEmpty()) {
                    preferenceService.savePreference(PreferenceService.SKIN, value.value)
                }




            }catch (ex:Exception){

            }

            // Maps the response again rather than reusing houseHold, so the emitted object is a
            // fresh instance with the same content.
            emit(response.toDomain())
        }
    }

    override suspend fun getProducts(): Flow<List<Product>> = flow{


    }

    /**
     * Saves the member data, then fetches the user's bouquets. Emits true and stores the bouquet id
     * when exactly one bouquet is returned, otherwise false. Without a bouquet endpoint emits true.
     */
    override suspend fun getUserBouquet(): Flow<Boolean> {
        // saveMember runs here, when getUserBouquet is called, not when the returned flow is
        // collected, so the member id and purchase pin are refreshed even if the flow is never
        // collected.
        if (clientConfigurationProvider.bouquetEndpoint.isEmpty()) {
           saveMember()
            return flowOf(true)
        }
        saveMember()
        return flow {
            // The URL is built by plain string concatenation, so baseUrl and bouquetEndpoint must
            // already fit together, such as one ending with a slash.
            val response = loginApi.getUserBouquet(
                clientConfigurationProvider.baseUrl + clientConfigurationProvider.bouquetEndpoint,
                ).execute()
            if (response.isSuccessful) {
                response.body()?.let {
                    // Only a list of exactly one bouquet counts: one entry stores its id and emits
                    // true, while zero or two entries emit false and leave BOUQUET_ID unchanged. A
                    // null body emits nothing.
                    if (it.response.isNotEmpty() && it.response.size == 1) {
                        preferenceService.savePreference(PreferenceService.BOUQUET_ID,it.response[0].bouquetId.toString())
                        emit(true)
                    } else {
                        emit(false)
                    }
                }
            } else {

                throw Exception("NetworkCall error")
            }
        }
    }

    private suspend fun saveMember(){
        // Failures fetching the member are caught, so callers of getUserBouquet continue even when
        // the payments call throws; nothing is saved in that case.
        try {
            val response = paymentsApi.getMember()
            preferenceService.savePreference(PreferenceService.MEMBER_ID, response.response.externalId)
            preferenceService.savePreference(PreferenceService.PURCHASE_PIN, response.response.pin)
        }catch (ex:Exception){
            println()
        }

    }

    override suspend fun postDevicesBran() = flowOf<DeviceResponse>()


    override suspend fun postDevicesBranCompleteFlow(): Flow<DeviceResponse> = flow {

    }

    override suspend fun loginCompass(token: String): Flow<String> = flow{
        val response = loginApi.loginWithoutProfileId(token)
        val extractedValue  = response.response.msg
        // Keeps the text after the first '=': "identity=abc" gives "abc". With no '=', indexOf
        // returns -1, so substring(0) returns the whole message.
        val msg = extractedValue.substring(extractedValue.indexOf('=') + 1)

        emit(msg)
    }

    override suspend fun loginCompass(): Flow<String> = flow{
        val response = loginApi.loginWithoutProfileId()
        // Removes every occurrence of "identity=" anywhere in the message, not only a leading one.
        val extractedValue  = response.response.msg.replace("identity=", "")
        emit(extractedValue)
    }

    override suspend fun doSilentAuthentication(macAddress: String, serialNumber: String): Flow<Login> = flow{


        val response = loginApi.doSilentAuthentication(macAddress, serialNumber)
        // The unchecked cast throws ClassCastException inside the flow if response.response is not
        // a LoginResponse.
        val loginResponse = response.response as LoginResponse

        emit(loginResponse.toLoginDomain())

    }

    override suspend fun doUpdateParentalPin(parentalPin: String): Flow<com.galnevex.common.domain.api.BaseResponseApi> {
        return flow{
            // A missing token becomes an empty string, and the request is still sent with it.
            val token = preferenceService.getPreference(PreferenceService.TOKEN).orEmpty()
            val response = loginApi.doUpdateParentalPin(token, parentalPin).execute()

            if (response.isSuccessful) {
                response.body()?.let {
                    emit(it.toDomain())
                }
            } else{
                throw Exception("NetworkCall error")
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun getPurchasePin(): Flow<String> = flow{
        val response = paymentsApi.getMember()
        // The cast to Member fails the flow with ClassCastException if the payments response holds
        // another type.
        val pin = (response.response as Member).pin
        emit(pin)
    }

    override suspend fun doLoginWithHousehold(householdExternalId: String, pinCode: String): Flow<Login> {
        return flow{
            val response = loginApi.doLoginWithHousehold(houseHoldExternalId = householdExternalId, pinCode = pinCode).execute()
            if (response.isSuccessful) {

                // A body-level "FAILURE" is broadcast as INTENT_ERROR with the server code and
                // message, using "" for null values, and the flow still goes on to emit the mapped
                // Login.
                if(response.body()?.response?.status == "FAILURE"){
                    val code = response.body()?.response?.code.orEmpty()
                    val message = response.body()?.response?.msg
                    provideBroadcast.sendBroadCastMessage("INTENT_ERROR", code = code, defaultMessage = message ?: "")
                }

                response.body()?.let {
                    emit(it.toLoginDomain())
                }



            } else{
                throw Exception("NetworkCall error")
            }

        }.flowOn(Dispatchers.IO)
    }

    override suspend fun doUpdateIsFirstLogin(): Flow<SimpleResponse>  = flow{
        val simpleResponse = try {
            // Sends one or two fields as semicolon-separated name and value lists: with province
            // "X" the names are "Province;IsFirstLogin" and the values "X;0"; without a saved
            // province only IsFirstLogin is set to "0".
            val province = preferenceService.getPreference(PreferenceService.USER_PROVINCE)
            val response = if (province == null) {
                loginApi.updateIsFirstLogin("IsFirstLogin", "0")
            } else {
                loginApi.updateIsFirstLogin("Province;IsFirstLogin", "$province;0")
            }
            val result = response.response as VODResult
            SimpleResponse(success = result.isSuccess,  message = result.message)
        }catch (ex:Exception){
            SimpleResponse(success = false, message = ex.message)
        }
        emit(simpleResponse)
    }

}
