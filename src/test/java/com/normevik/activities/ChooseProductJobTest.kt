package com.normevik.activities

import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.Product
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class ChooseProductJobTest : BackendTest() {

    /**
     * With two products the login opens the picker (Navigator.goToProducts): it lists them, a pick stores that product, back
     * logs out. No login opens it in this client: LoginResponse.toLoginDomain and BaseResponseApi.toLoginDomain give every
     * login answer no products, so the picker is opened here as LoginActivity would.
     */
    @Test
    fun theProductPickedIsStoredAndBackLogsOut() {
        val main = Session.logIn(backend)
        val koin = GlobalContext.get()
        val prefs = koin.get<PreferenceService>()
        koin.get<Navigator> { parametersOf(main) }.goToProducts(
            arrayListOf(Product("Home TV", "tv", "P1", "A1", "ID1"), Product("Mobile", "ott", "P2", "A2", "ID2")), null)
        val picker = Session.settle(main, 10)
        assertTrue(Session.describe(picker), picker is ChooseProductActivity)
        assertTrue(Session.describe(picker), Session.texts(picker).containsAll(listOf("Home TV", "TV", "Mobile", "OTT")))

        Session.tap(picker.window.decorView, "Mobile")
        assertEquals("P2", prefs.getPreference(PreferenceService.IDPRODUCT))
        assertEquals("A2", prefs.getPreference(PreferenceService.IDACCOUNT))
        assertEquals("ID2", prefs.getPreference(PreferenceService.IDENTIFIER))

        picker.onBackPressed()
        val shown = Session.settle(picker, 10)
        assertTrue(Session.describe(shown), shown is LoginActivity)
        assertTrue(prefs.getPreference(PreferenceService.TOKEN).isNullOrEmpty())
    }
}
