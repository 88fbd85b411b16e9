/*
 * Runs an eleven-second countdown that refreshes the next-episode label each second; when it
 * finishes, it starts the next episode only if the client configuration reports a custom
 * next-episode process.
 */
package com.normevik.activities

import android.os.CountDownTimer
import com.normevik.R
import com.normevik.databinding.ActivityVideoBinding

// Counts down the seconds before the next episode starts
class NextEpisodeCountDownTimer(
    private val binding: ActivityVideoBinding,
    private val activity: VideoActivity
) : CountDownTimer(11000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the remainder, so 9400 ms left shows 9.
        binding.nextEpisodeCountDown.text =
            activity.getString(R.string.next_countdown, (millisUntilFinished / 1000).toString())
    }

    override fun onFinish() {
        if (activity.clientConfigurationProvider.hasCustomNextEpisodeProcess()) {
            activity.hasUserInteracted = true
            activity.playNextEpisode()
        }
    }
}
