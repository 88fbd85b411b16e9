/*
 * Carries the stream address, token, guard time, bookmark and peek positions for starting
 * playback, and is Serializable for Java serialization.
 */
package com.galnevex.common.domain.channel

import java.io.Serializable

data class LiveInfo(
    var playingUrl: String?, var isLive: Boolean = true, var token: String?, var guardTimeUI: Int = 0, var positionBookmark: Int = 0, var peekTo: Long = 0
) : Serializable {
    /**
     * Every secondary constructor sets isLive to false, unlike the primary default of true.
     * Unsupplied strings become empty text and unsupplied numbers become zero.
     */
    constructor() : this("", false, "", 0, 0, 0)
    constructor(playingUrl: String) : this(playingUrl, false, "", 0 , 0, 0)
    constructor(playingUrl: String, guardTimeUI: Int) : this(playingUrl, false, "", guardTimeUI, 0, 0)
    constructor(playingUrl: String, token: String?) : this(playingUrl, false, token, 0, 0, 0)
    constructor(playingUrl: String, token: String?, positionBookmark: Int) : this(playingUrl, false, token, 0 , positionBookmark, 0)
}
