/*
 * Plays content end to end in VideoActivity. One test starts a live channel from the live list,
 * then swaps in a second channel through a new intent. The other starts a film from its info page
 * and checks its title, duration and a moving position. It then switches the audio track and goes
 * through picture-in-picture and a stop. Because a playing screen never settles, its waits are
 * bounded by PLAYING. The player is read out of the activity by reflection.
 */
package com.normevik.activities

import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.normevik.R
import com.normevik.players.IPlayer
import com.normevik.start.BackendTest
import com.normevik.start.Session
import com.normevik.start.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(SoftwareAndroidKeyStore.Runner::class)
class VideoJobTest : BackendTest() {

    /** The player screen's position moves every second, so it never settles: it is given a few seconds. */
    private val PLAYING = 6

    /**
     * Reads the Lazy behind VideoActivity's iPlayer property through the private field
     * iPlayer$delegate. Taking its value creates the player if it was not made yet. Renaming that
     * property breaks this lookup.
     */
    private fun player(video: VideoActivity) =
        (VideoActivity::class.java.getDeclaredField("iPlayer\$delegate").apply { isAccessible = true }.get(video) as Lazy<*>).value as IPlayer

    @Test
    fun aChannelOfTheLiveListPlaysItsCurrentProgram() {
        val main = Session.logIn(backend)
        main.findViewById<View>(R.id.live).performClick()
        val live = Session.settle(main)
        // Waits until rows are laid out before reading child 0. getChildAt counts visible
        // children, which here start at the top of the list.
        Session.waitFor { live.findViewById<RecyclerView>(R.id.live_list).childCount > 0 }
        val program = live.findViewById<RecyclerView>(R.id.live_list).getChildAt(0).findViewById<TextView>(R.id.channel_text_view).text.toString()
        live.findViewById<RecyclerView>(R.id.live_list).getChildAt(0).performClick()
        val video = Session.settle(live, PLAYING)
        assertTrue(Session.describe(video), video is VideoActivity)
        assertEquals(program, video.findViewById<TextView>(R.id.tvTitlePlayer).text.toString())
        // isPlaying on the activity's own player shows that playback started, not only that the
        // screen opened.
        assertTrue(player(video as VideoActivity).isPlaying())

        // Another channel handed to the playing screen, as a new intent, takes its place.
        val second = live.findViewById<RecyclerView>(R.id.live_list).getChildAt(1)
        val other = second.findViewById<TextView>(R.id.channel_text_view).text.toString()
        second.performClick()
        // With VideoActivity in front, the second row's click only records a started activity in
        // Robolectric. The intent is therefore taken from that queue and delivered to onNewIntent
        // by hand.
        val started = shadowOf(RuntimeEnvironment.getApplication())
        Session.waitFor { started.peekNextStartedActivity() != null }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(video, started.nextStartedActivity)
        Session.settle(video, PLAYING)
        assertEquals(other, video.findViewById<TextView>(R.id.tvTitlePlayer).text.toString())
    }

    @Test
    fun aFilmPlaysFromItsInfoPageAndItsAudioCanBeChanged() {
        val info = openFromSearch(Session.logIn(backend), "Long Harbour")
        info.findViewById<View>(R.id.see_button).performClick()
        val video = Session.settle(info, PLAYING) as VideoActivity
        assertEquals(Session.describe(video), "The Long Harbour", video.findViewById<TextView>(R.id.tvTitlePlayer).text.toString())
        // The duration label is expected as hours:minutes:seconds.
        assertEquals("01:40:00", video.findViewById<TextView>(R.id.duration).text.toString())
        val player = player(video)
        // A position above zero shows that playback has actually advanced.
        assertTrue(player.isPlaying() && player.getVODPosition() > 0)

        (shadowOf(video).optionsMenu.findItem(R.id.audio_item) as MenuItemImpl).invoke()
        Session.settle(video, 2)
        val audios = video.supportFragmentManager.findFragmentByTag("AUDIO_SELECTOR")!!.requireView().findViewById<RecyclerView>(R.id.recycler_audio)
        // The film has two audio tracks. Clicking child 1, the second, must reach the player's
        // audio listener as the "es" track.
        assertEquals(2, audios.adapter!!.itemCount)
        audios.getChildAt(1).performClick()
        assertEquals("es", player.getAudioListener().selectedAudio.code)

        // Back from picture-in-picture to full screen, a later stop leaves the player open.
        video.onPictureInPictureModeChanged(true, video.resources.configuration)
        video.onPictureInPictureModeChanged(false, video.resources.configuration)
        // callActivityOnStop drives onStop directly, so isFinishing shows only what the activity's
        // stop handling decides after the return to full screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(video)
        assertFalse(video.isFinishing)
    }
}
