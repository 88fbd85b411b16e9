/*
 * Implements the IPlayer contract for one player backend and keeps an Android context, a client
 * configuration provider and a preference service as private read-only fields. It overrides every
 * abstract IPlayer member. The three members that IPlayer gives bodies to, isLoaded, getScrub and
 * getSOPosition, are not overridden, so they return the interface's values: true, null and 0.
 */
package com.normevik.players

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import com.normevik.activities.VideoActivity
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.explayer.AudioSubtitlesListener
import com.galnevex.common.domain.explayer.QualityListener

/**
 * The constructor takes the same three dependencies, in the same order, as GtdVOPlayerImpl's
 * constructor.
 */
class BitmovinImplementation(
    private val context: Context,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val preferenceService: PreferenceService,
) : IPlayer {
    /**
     * Declares a non-null ViewGroup return, narrowing IPlayer's nullable type, so code holding
     * this concrete class gets a ViewGroup without a null check.
     */
    override fun setupPlayer(activity: VideoActivity, channelId: String?, contentId: String?): ViewGroup {
        TODO("Not yet implemented")
    }

    override fun isLive(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isPlaying(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getLiveDuration(): Int {
        TODO("Not yet implemented")
    }

    override fun getLivePosition(): Int {
        TODO("Not yet implemented")
    }

    override fun getVODDuration(): Int {
        TODO("Not yet implemented")
    }

    override fun getVODPosition(): Int {
        TODO("Not yet implemented")
    }

    override fun addTimeChangeListener(unit: () -> Unit) {
        TODO("Not yet implemented")
    }

    override fun addSourceLoaderListener(unit: () -> Unit) {
        TODO("Not yet implemented")
    }

    override fun addReadyStateListener(unit: () -> Unit) {
        TODO("Not yet implemented")
    }

    override fun addPlayListener(unit: () -> Unit) {
        TODO("Not yet implemented")
    }

    override fun addPauseListener(unit: () -> Unit) {
        TODO("Not yet implemented")
    }

    override fun addStallStartedListener(unit: () -> Unit) {
        TODO("Not yet implemented")
    }

    override fun addStallEndedListener(unit: () -> Unit) {
        TODO("Not yet implemented")
    }

    override fun addSeekListener(unit: () -> Unit) {
        TODO("Not yet implemented")
    }

    override fun addEndedListener(unit: () -> Unit) {
        TODO("Not yet implemented")
    }

    override fun getAudioListener(): AudioSubtitlesListener {
        TODO("Not yet implemented")
    }

    override fun seek(time: Double) {
        TODO("Not yet implemented")
    }

    override fun timeShift(time: Double) {
        TODO("Not yet implemented")
    }

    override fun play() {
        TODO("Not yet implemented")
    }

    override fun pause() {
        TODO("Not yet implemented")
    }

    /**
     * Kotlin carries IPlayer's default values to this override (timeShift false, serverUrl null)
     * and forbids redeclaring them here, so callers may leave out those two arguments.
     */
    override fun load(
        url: String,
        title: String?,
        token: String?,
        bookmark: Long?,
        timeShift: Boolean,
        channelId: String?,
        contentId: String?,
        serverUrl: String?
    ) {
        TODO("Not yet implemented")
    }

    override fun onStart() {
        TODO("Not yet implemented")
    }

    override fun onResume() {
        TODO("Not yet implemented")
    }

    override fun onPause() {
        TODO("Not yet implemented")
    }

    override fun onStop() {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        TODO("Not yet implemented")
    }

    override fun onTitleChange(title: String) {
        TODO("Not yet implemented")
    }

    override fun onChannelChange(channel: String) {
        TODO("Not yet implemented")
    }

    override fun addTimeShiftedListener() {
        TODO("Not yet implemented")
    }

    override fun isCurrentWindowSeekable(): Int {
        TODO("Not yet implemented")
    }

    override fun addOnErrorLicenseListener(unit: () -> Unit) {
        TODO("Not yet implemented")
    }

    override fun isTimeShift(): Boolean {
        TODO("Not yet implemented")
    }

    override fun addOnErrorNetworkListener(unit: () -> Unit) {
        TODO("Not yet implemented")
    }

    override fun getQualityListener(): QualityListener {
        TODO("Not yet implemented")
    }
}
