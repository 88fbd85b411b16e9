package com.normevik.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.normevik.databinding.SkipButtonsLayoutBinding
import com.galnevex.common.domain.channel.VodInfo

/**
 * The skip buttons over the player: "skip intro" shows while the position lies inside the VOD's
 * intro, whose start and end are milliseconds.
 */
class SkipButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = SkipButtonsLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnClickSkipIntro(onClick: () -> Unit) {
        binding.skipIntroButton.setOnClickListener { onClick() }
    }

    fun checkShowButtons(position: Int, vodInfo: VodInfo) {
        val start = vodInfo.introPosition.first.toLongOrNull()
        val end = vodInfo.introPosition.second.toLongOrNull()
        binding.skipIntroButton.isVisible = start != null && end != null && position in start until end
    }
}
