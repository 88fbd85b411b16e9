/*
 * Delegates DRM session management to a DefaultDrmSessionManager and also keeps its own reference
 * on each session it hands out. acquireSession takes an extra acquire on every non-null session
 * and records it. releaseSessions gives back those references with no event dispatcher, empties
 * the list and then releases the wrapped manager.
 */
package com.bitmovin.player

import android.os.Looper
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.ExoMediaCrypto

internal class DrmSessionManagerWrapper(private val drmManager: DefaultDrmSessionManager) :
    DrmSessionManager {
    private val drmSessions = mutableListOf<DrmSession>()

    override fun acquireSession(
        playbackLooper: Looper,
        eventDispatcher: DrmSessionEventListener.EventDispatcher?,
        format: Format,
    ): DrmSession? {
        val drmSession = drmManager.acquireSession(playbackLooper, eventDispatcher, format)
        if (drmSession != null) {
            // This second acquire is the wrapper's own reference and is balanced only by
            // releaseSessions; a session acquired twice appears twice in the list and is released
            // twice.
            drmSession.acquire(eventDispatcher)
            drmSessions.add(drmSession)
        }
        return drmSession
    }

    override fun getExoMediaCryptoType(format: Format): Class<out ExoMediaCrypto>? {
        return drmManager.getExoMediaCryptoType(format)
    }

    override fun prepare() {
        drmManager.prepare()
    }

    override fun release() {
        drmManager.release()
    }

    internal fun releaseSessions() {
        drmSessions.forEach {
            it.release(null)
        }
        // Clearing the list keeps a later releaseSessions call from releasing the same references
        // again.
        drmSessions.clear()
        release()
    }
}
