/*
 * Checks the Navigator that Koin builds for a bare Activity on three kinds of link. Internal app
 * links hand a DeepLinkInfo to the callback and start nothing. A web address starts an ACTION_VIEW
 * intent, and a package name starts that package's launch activity.
 */
package com.normevik.platform

import android.app.Activity
import android.content.Intent
import com.galnevex.common.domain.navigation.DeepLinkInfo
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.navigation.SectionLinkTypes
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class NavigatorImplDeepLinkTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Fields initialise per test instance, so each test gets a fresh activity and a Navigator made
     * with it as the Koin parameter. This relies on Koin having been started by the test
     * application.
     */
    private val navigator = GlobalContext.get().get<Navigator> { parametersOf(activity) }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Collects what getInternalDeeplinkInfo passes to its callback. This relies on the callback
     * running before the call returns, and null means it never ran or passed null.
     */
    private fun info(url: String): DeepLinkInfo? {
        var got: DeepLinkInfo? = null
        navigator.getInternalDeeplinkInfo(url) { got = it }
        return got
    }

    @Test
    fun internalLinksGiveTheSectionTypeAndId() {
        // The query's section picks the link type (app.info gives INFO, app.player gives VIDEO),
        // while type and externalId are carried over as given, e.g. Movie and vod101.
        assertEquals(DeepLinkInfo("vod101", "Movie", SectionLinkTypes.INFO), info("app://univision?section=app.info&type=Movie&externalId=vod101"))
        assertEquals(DeepLinkInfo("ch1", "Program", SectionLinkTypes.VIDEO), info("app://univision?section=app.player&type=Program&externalId=ch1"))
        assertEquals(DeepLinkInfo("p1", "Package", SectionLinkTypes.INFO), info("app://univision?section=app.info&type=Package&externalId=p1"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anExternalAddressOpensAViewAndAPackageNameItsLauncher() {
        // For a link that is not internal, no info comes back and an activity is started instead.
        // The shadow hands those back in the order they were started.
        assertNull(info("https://www.example.org/offer"))
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://www.example.org/offer", it.dataString)
        }
        // A bare package name leads to that package's launch activity, which for this app's own
        // package is SplashActivity.
        assertNull(info("com.normevik"))
        assertEquals("com.normevik.activities.SplashActivity", shadowOf(activity).nextStartedActivity.component?.className)
        // goToDeepLink starts the web address the same way, with the address as the intent's data.
        navigator.goToDeepLink("https://www.example.org/help")
        assertEquals("https://www.example.org/help", shadowOf(activity).nextStartedActivity.dataString)
    }
}
