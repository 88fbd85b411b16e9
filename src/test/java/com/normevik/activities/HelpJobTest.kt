/*
 * Opens Help from settings and checks the listed options. It taps the e-mail option and inspects
 * the intent that tap starts, without following it. It then goes back and opens the FAQ, whose
 * text is read from what its WebView was given to load.
 */
package com.normevik.activities

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class HelpJobTest : BackendTest() {

    /** Settings' Help lists the CMS's help options and opens the one tapped (the e-mail one: a mailto view); FAQ shows the questions and answers. */
    @Test
    fun helpOpensTheTappedOptionAndFaqShowsItsText() {
        val main = Session.logIn(backend)
        main.findViewById<View>(R.id.settings).performClick()
        Session.tap(Session.settle(main).window.decorView, "Help")
        val help = Session.settle(main)
        assertTrue(Session.describe(help), Session.texts(help).containsAll(listOf("Chat with us", "Write to us", "Help centre")))
        Session.tap(help.window.decorView, "Write to us")
        // Under Robolectric the target activity is not launched; the shadow application records
        // the started intent, and nextStartedActivity returns it.
        val mail = shadowOf(help.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto:help@tv.example", mail.dataString)

        help.onBackPressed()
        Session.tap(Session.settle(help).window.decorView, "Frequently asked questions")
        val faq = Session.settle(help)
        // The FAQ text comes from the last loadDataWithBaseURL call the WebView shadow recorded.
        // If there was none, orEmpty yields an empty page and the assertion fails.
        val page = shadowOf(faq.findViewById<WebView>(R.id.text_faq)).lastLoadDataWithBaseURL?.data.orEmpty()
        assertTrue(Session.describe(faq), "On how many devices can I watch?" in page && "we will send you a new one" in page)
    }
}
