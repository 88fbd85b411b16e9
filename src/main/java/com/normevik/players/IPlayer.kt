/*
 * Declares what a player backend offers to a VideoActivity: building its view, loading a source,
 * play, pause, seek and time shift, position and duration queries for live and on-demand playback,
 * forwarding of lifecycle calls, and registration of event callbacks. Three members have bodies
 * here, so an implementation only overrides them when it needs a different answer.
 */
package com.normevik.players

import android.graphics.Bitmap
import android.view.ViewGroup
import com.normevik.activities.VideoActivity
import com.galnevex.common.domain.explayer.AudioSubtitlesListener
import com.galnevex.common.domain.explayer.QualityListener

interface IPlayer {
    /**
     * Returns a nullable ViewGroup, and an implementation may narrow it to non-null, as
     * BitmovinImplementation does.
     */
    fun setupPlayer(activity: VideoActivity, channelId: String?, contentId: String?): ViewGroup?
    fun isLive(): Boolean
    fun isPlaying(): Boolean
    fun getLiveDuration(): Int
    fun getLivePosition(): Int
    fun getVODDuration(): Int
    fun getVODPosition(): Int
    /**
     * Every add...Listener method takes a callback with no parameters, so the callback receives no
     * event details.
     */
    fun addTimeChangeListener(unit: () -> (Unit))
    fun addSourceLoaderListener(unit: () -> (Unit))
    fun addReadyStateListener(unit: () -> (Unit))
    fun addPlayListener(unit: () -> (Unit))
    fun addPauseListener(unit: () -> (Unit))
    fun addStallStartedListener(unit: () -> (Unit))
    fun addStallEndedListener(unit: () -> (Unit))
    fun addSeekListener(unit: () -> (Unit))
    fun addEndedListener(unit: () -> (Unit))
    fun addOnErrorLicenseListener(unit: () -> (Unit))
    fun addOnErrorNetworkListener(unit: () -> (Unit))
    fun getAudioListener(): AudioSubtitlesListener
    fun getQualityListener(): QualityListener
    fun seek(time: Double)
    fun timeShift(time: Double)
    fun play()
    fun pause()
    /**
     * timeShift defaults to false and serverUrl to null; overrides inherit these defaults and may
     * not redeclare them, so callers can omit both arguments whichever implementation is in use.
     */
    fun load(
        url: String,
        title: String?,
        token: String?,
        bookmark: Long?,
        timeShift: Boolean = false,
        channelId: String?,
        contentId: String?,
        serverUrl: String? = null,
    )
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
    fun onTitleChange(title: String)
    fun onChannelChange(channel: String)
    /**
     * Unless overridden, a player reports itself as loaded, gives no scrub bitmap for any
     * position, and returns 0 from getSOPosition.
     */
    fun isLoaded(): Boolean = true
    fun isTimeShift(): Boolean
    fun addTimeShiftedListener()
    fun getScrub(position: Int): Bitmap? = null
    fun getSOPosition(): Int = 0
    fun isCurrentWindowSeekable(): Int
}
