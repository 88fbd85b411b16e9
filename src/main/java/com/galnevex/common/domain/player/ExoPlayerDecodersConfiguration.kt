package com.galnevex.common.domain.player

/**
 * Which kinds of track ExoPlayer must decode in hardware only.
 */
data class ExoPlayerDecodersConfiguration(
    val video: Boolean,
    val audio: Boolean,
    val subtitle: Boolean
)
