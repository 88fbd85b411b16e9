/*
 * Turns a session payload whose fields may all be null into a domain Session, with missing ids
 * becoming empty strings.
 */
package com.galnevex.network.guigo.domain.sessionmanager

import com.galnevex.common.domain.sessionmanager.Session
import java.util.Date

class SessionResponse(
    private val sessionId: String?,
    private val videoId: String?,
    private val creationTime: Date?,
    private val expirationTime: Date?
){

    fun toDomain(): Session = Session(
        sessionId = this.sessionId ?: "",
        videoId = this.videoId ?: "",
        delay =(expirationTime?.time ?: 0L) - (creationTime?.time ?: 0L)
    )

}
