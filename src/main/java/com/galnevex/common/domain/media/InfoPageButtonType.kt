package com.galnevex.common.domain.media

/**
 * What the main button of an info page plays.
 */
enum class InfoPageButtonType {
    WATCH_NOW,
    TRAILER,
    PREVIEW
}
