/*
 * Searches for a film by part of its title and checks that the result opens InfoChapterActivity
 * with the full title and the year.
 */
package com.normevik.activities

import android.widget.TextView
import com.normevik.R
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class ChapterInfoJobTest : BackendTest() {

    @Test
    fun aFilmFoundOpensItsChapterInfoPage() {
        val info = openFromSearch(Session.logIn(backend), "Long Harbour")
        assertTrue(Session.describe(info), info is InfoChapterActivity)
        assertEquals("The Long Harbour", info.findViewById<TextView>(R.id.info_title).text.toString())
        // The check uses contains and not equals, because the year is only one part of the extra
        // line.
        assertTrue(info.findViewById<TextView>(R.id.info_extra).text.contains("2021"))
    }
}
