/*
 * Names the two kinds of track option, audio and subtitle.
 */
package com.galnevex.common.domain.player

enum class PlayerOptionType {
    AUDIO,
    SUBTITLE
}
