/*
 * Forwards every player time change to the ad callbacks as a progress update, and raises each
 * quartile event once as playback passes that quartile's share of the duration. The flag map
 * remembers which quartiles were already reported. onTimeChanged is synchronized, so its updates
 * to that map never interleave.
 */
package com.bitmovin.player

import com.bitmovin.player.api.event.data.TimeChangedEvent
import com.bitmovin.player.api.event.listener.OnTimeChangedListener
import com.bitmovin.player.services.ads.AdPlayerCallback
import com.bitmovin.player.model.advertising.AdQuartile

internal class AdQuartileTracker(
    private val videoAdPlayerCallbacks: Iterable<AdPlayerCallback>,
    private val getCurrentTime: () -> Double,
    private val getDuration: () -> Double
) : OnTimeChangedListener {
    private val quartileFlags: MutableMap<AdQuartile, Boolean> =
        mutableMapOf(
            AdQuartile.FIRST_QUARTILE to false,
            AdQuartile.MIDPOINT to false,
            AdQuartile.THIRD_QUARTILE to false
        )

    @Synchronized
    override fun onTimeChanged(event: TimeChangedEvent) {
        videoAdPlayerCallbacks.forEach {
            it.onProgress(getCurrentTime(), getDuration())
        }

        val duration = getDuration()
        // Quartiles can't be computed without a duration
        if (duration == 0.0) return

        // Quartiles ahead of the current time are reset; each passed quartile is reported once.
        for (quartile in quartileFlags.keys) {
            // Compares the played fraction, time divided by duration, with the quartile's
            // percentage. Falling back below it, for example by seeking back, clears the flag, so
            // the quartile fires again when it is passed once more.
            if (event.time / duration < quartile.percentage) {
                quartileFlags[quartile] = false
            } else if (quartileFlags[quartile] != true) {
                quartileFlags[quartile] = true
                notifyQuartile(quartile)
            }
        }
    }

    private fun notifyQuartile(quartile: AdQuartile) {
        videoAdPlayerCallbacks.forEach { it.onQuartileReached(quartile) }
    }
}
