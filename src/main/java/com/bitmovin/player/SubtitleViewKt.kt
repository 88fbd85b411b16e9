package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.SubtitleView

/**
 * Creates a [SubtitleView] that fills its parent.
 */
internal fun createSubtitleView(context: Context, attrs: AttributeSet?): SubtitleView {
    return SubtitleView(context, attrs).apply {
        // Both dimensions are MATCH_PARENT, so the subtitle view covers the whole area of the
        // parent it is added to.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}

/**
 * Convenience method for adding a [SubtitleView] to a [BitmovinSubtitleView].
 */
internal fun BitmovinSubtitleView.addSubtitleView(subtitleView: SubtitleView) {
    addView(subtitleView)
}
