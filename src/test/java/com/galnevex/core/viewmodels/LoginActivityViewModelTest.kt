/*
 * Builds a LoginActivityViewModel whose login use case emits a scripted answer and whose other use
 * cases reach reflection proxies that log each repository call into calls. Preferences are a real
 * PreferenceServiceImpl over Robolectric SharedPreferences, and the configuration proxy lets a
 * test switch payment registration on. Each test logs in through logIn, which blocks in
 * Session.waitFor until a result or error has reached the view model and loading has ended. It
 * then checks the state, the view model's response classifiers, and which repository calls were
 * made.
 */
package com.galnevex.core.viewmodels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.api.ResponseAttr
import com.galnevex.common.domain.login.Household
import com.galnevex.common.domain.login.Login
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.core.preferences.PreferenceServiceImpl
import com.galnevex.core.usecases.AddDefaultSubscriptionsUseCase
import com.galnevex.core.usecases.GetHouseHoldTypeUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.core.usecases.GetPaymentEventUseCase
import com.galnevex.core.usecases.GetSettingsListIdUseCase
import com.galnevex.core.usecases.PaymentMethodRegistrationUseCase
import com.galnevex.core.usecases.PostDevicesBranUseCase
import com.galnevex.core.usecases.UpdateIsFirstLoginUseCase
import com.galnevex.network.cloud.DoLoginUseCase
import com.galnevex.network.cloud.domain.LoginFilter
import com.galnevex.network.cloud.repository.LoginRepository
import com.galnevex.network.cloud.repository.PaymentRepository
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import com.normevik.start.Session
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * How LoginActivityViewModel reads the login server's answer, and the first-login calls it makes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginActivityViewModelTest {

    /** Repository calls the view model's use cases make, as "method(argument)". */
    private val calls = java.util.Collections.synchronizedList(mutableListOf<String>())

    /**
     * Logs each call as its method name plus the first String argument, or nothing if there is
     * none; getPaymentEvent("CREATE", …) becomes "getPaymentEvent(CREATE)". args is null for
     * methods without parameters, hence the safe call.
     */
    private inline fun <reified T> server(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, args ->
        calls += "${method.name}(${args?.firstOrNull { it is String } ?: ""})"
        when {
            // Methods whose names start with addDefault get a bare SimpleResponse rather than a
            // flow. getHouseHold gets an "OTT" household, and every other method gets a flow of a
            // successful SimpleResponse.
            method.name.startsWith("addDefault") -> SimpleResponse(true)
            method.name == "getHouseHold" -> flowOf(Household(type = "OTT"))
            else -> flowOf(SimpleResponse(true))
        }
    } as T

    /**
     * The proxy reads this field on each hasPaymentRegisterMethod call, so setting it before logIn
     * is enough.
     */
    private var paymentRegistration = false

    private val configuration = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ClientConfigurationProvider::class.java)
    ) { _, method, _ ->
        when {
            method.name == "hasPaymentRegisterMethod" -> paymentRegistration
            // Other Boolean methods answer false, because returning null for a primitive result
            // would throw NullPointerException.
            method.returnType == Boolean::class.javaPrimitiveType -> false
            else -> null
        }
    } as ClientConfigurationProvider

    /**
     * The preferences are real, so values a test saves here, such as PHONE or IS_FIRST_LOGIN, are
     * what the view model reads.
     */
    private val preferences = PreferenceServiceImpl(
        ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("login", 0), configuration
    )

    private fun viewModel(answer: suspend () -> Login): LoginActivityViewModel {
        val login = object : DoLoginUseCase() {
            // answer runs inside the flow when it is collected, so a lambda that throws simulates
            // a failed request, as the unreachable-server test does.
            override suspend fun execute(params: LoginFilter) = flow { emit(answer()) }
        }
        val loginRepository = server<LoginRepository>()
        val paymentRepository = server<PaymentRepository>()
        return LoginActivityViewModel(
            login, PostDevicesBranUseCase(loginRepository), GetSettingsListIdUseCase(server(), preferences),
            GetHouseHoldTypeUseCase(loginRepository), GetPaymentEventUseCase(paymentRepository),
            UpdateIsFirstLoginUseCase(loginRepository), PaymentMethodRegistrationUseCase(paymentRepository),
            preferences, configuration, AddDefaultSubscriptionsUseCase(server<SubscriptionsRepository>()),
            GetLiveInfoUseCase(server())
        )
    }

    /** Logs in and waits for the server's answer (or the error) to reach the view model's state. */
    private fun LoginActivityViewModel.logIn(): LoginActivityViewModel = apply {
        doLogin("demo", "demo1234")
        // Both halves are needed: a result alone may arrive while state is still LOADING, and the
        // state checks that follow would then fail.
        Session.waitFor { (stateLogin.value != null || errorEvent.value != null) && state.value != ViewState.LOADING }
    }

    /**
     * The status and message go into ResponseAttr and the item list is empty; the message defaults
     * to empty.
     */
    private fun answer(status: String, msg: String = "") = Login(ResponseAttr(msg, status), emptyList())

    @Test
    fun theServerAnswerDecidesSuccessAndWhichFailureIsShown() {
        // Both "SUCCESS" and "SUCCESS-TOKEN" must end in the SUCCESS state and be classified as
        // success.
        for (status in listOf("SUCCESS", "SUCCESS-TOKEN")) {
            val model = viewModel { answer(status) }.logIn()
            assertEquals(ViewState.SUCCESS, model.state.value)
            assertTrue(model.isLoginResponseWithSuccess(model.stateLogin.value!!))
        }
        // Maps each failing answer to the classifier that must recognise it. The last two entries
        // also require that "Max terminals" and "Wrong password" are not mistaken for each other.
        // A plain FAILURE carrying the AU_210 message must count as a suspended household.
        val failures = mapOf<Login, (LoginActivityViewModel, Login) -> Boolean>(
            answer("FAILURE-BOUQUET") to { m, l -> m.isLoginResponseWithErrorBouquet(l) },
            answer("FAILURE-HOUSEHOLD-DISABLED") to { m, l -> m.isLoginResponseWithErrorHouseholdDisabled(l) },
            answer("FAILURE-HOUSEHOLD-INACTIVE") to { m, l -> m.isLoginResponseWithErrorHouseholdInactive(l) },
            answer("FAILURE", "AU_210: This household is suspended, you need to activate your account.") to
                { m, l -> m.isHouseHoldSuspended(l) },
            answer("FAILURE", "Max terminals per household exceeded") to
                { m, l -> m.isMaxTerminalsPerHouseHold(l) && !m.isLoginInvalidCredentials(l) },
            answer("FAILURE", "Wrong password") to
                { m, l -> m.isLoginInvalidCredentials(l) && !m.isMaxTerminalsPerHouseHold(l) },
        )
        for ((login, shown) in failures) {
            // Each answer gets a fresh view model, so state from one case cannot satisfy the next
            // case's wait.
            val model = viewModel { login }.logIn()
            assertEquals(ViewState.ERROR, model.state.value)
            // The answer's message doubles as the assertion message to identify the failing case;
            // it is empty for the status-only entries.
            assertTrue(login.response.msg, shown(model, model.stateLogin.value!!))
            assertFalse(model.isLoginResponseWithSuccess(login))
        }
        // None of the logins in this test led to a repository call through the proxies.
        assertTrue(calls.isEmpty())
    }

    /** LoginActivity asks the household's type once the login succeeds. */
    @Test
    fun theHouseholdTypeReachesItsObservers() {
        val model = viewModel { answer("SUCCESS") }
        // GetHouseHoldTypeUseCase reaches the server proxy, whose getHouseHold answers a household
        // of type "OTT".
        model.getHouseholdType()
        Session.waitFor { model.householdType.value != null }
        assertEquals("OTT", model.householdType.value)
    }

    @Test
    fun anUnreachableServerGivesAnErrorEvent() {
        val model = viewModel { throw IOException("timeout") }.logIn()
        assertEquals(ViewState.ERROR, model.state.value)
        // The IOException's message arrives as the error event's ErrorMessage; the !! also asserts
        // that nothing consumed the event first.
        assertEquals("timeout", model.errorEvent.value!!.getContentIfNotHandled()!!.ErrorMessage)
    }

    @Test
    fun aFirstLoginRegistersThePaymentMethodOnce() {
        // Switching on payment registration and saving a phone number before login enables the
        // first-login calls checked below.
        paymentRegistration = true
        preferences.savePreference(PreferenceService.PHONE, "600100200")
        viewModel { answer("SUCCESS") }.logIn()
        // The calls are launched one by one and run off the main thread, so their order may vary.
        Session.waitFor { calls.size >= 7 }
        // Both lists are sorted because the order is not fixed. updateIsFirstLogin takes no
        // String, so it logs with empty brackets; each other entry shows the first String
        // argument, such as the CREATE and REG_PHONE events or the CATCHUP service.
        assertEquals(
            listOf("getPaymentEvent(CREATE)", "getPaymentEvent(REG_PHONE)", "updateIsFirstLogin()",
                "registerPaymentMethod(looktv)", "addDefaultSubscriptionPackage(CPK_OTT_DEFAULT)",
                "addDefaultSubscriptionService(STOV)", "addDefaultSubscriptionService(CATCHUP)").sorted(),
            calls.toList().sorted()
        )
        calls.clear()
        // With IS_FIRST_LOGIN saved as "0", a second successful login must make no repository
        // calls at all.
        preferences.savePreference(PreferenceService.IS_FIRST_LOGIN, "0")
        viewModel { answer("SUCCESS") }.logIn()
        assertTrue(calls.isEmpty())
    }
}
