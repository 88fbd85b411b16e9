/*
 * Checks GetUpgradeElementUseCase against a test backend, with the use case's dependency resolved
 * from the global Koin graph. Each check first points the app session at the backend. It then
 * collects any elements found through the success callback and rethrows any error, so a failure
 * fails the test.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.upgrade.UpgradeElement
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Job 45: the app-update check reads the backend's cms/upgrade.json (no screen calls it; built on the app's Koin graph). */
@RunWith(SoftwareAndroidKeyStore.Runner::class)
class GetUpgradeElementUseCaseTest : BackendTest() {

    private fun check(packageName: String): List<UpgradeElement> {
        Session.pointAppAt(backend)
        val found = ArrayList<UpgradeElement>()
        runBlocking { GetUpgradeElementUseCase(GlobalContext.get().get()).invoke(packageName, { found += it }, { throw it }) }
        return found
    }

    @Test
    fun theAppsPackageGetsItsUpgradeElementAndAnotherPackageNone() {
        // The app's package yields exactly one element, version 1, whose path ends at the APK
        // download. Another package gets none.
        val element = check("com.normevik").single()
        assertEquals(1, element.versionCode)
        assertTrue(element.pathToUpgrade, element.pathToUpgrade.endsWith("downloads/app.apk"))
        assertTrue(check("com.other.app").isEmpty())
    }
}
