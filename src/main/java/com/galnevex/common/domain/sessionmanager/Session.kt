/*
 * Carries a session's ids and delay, or an error with blank ids and zero delay.
 */
package com.galnevex.common.domain.sessionmanager

data class Session(
    val sessionId: String,
    val videoId: String,
    val delay: Long,
    val errorCode: Int? = null,
    val errorMessage: String? = null
) {
    constructor(errorCode: Int?, errorMessage: String?) :
            this("", "", 0, errorCode, errorMessage)

    /**
     * Message-only errors get error code 0, not null.
     */
    constructor(errorMessage: String?) : this("", "", 0, 0, errorMessage)
}
