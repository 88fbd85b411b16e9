/*
 * Supplies ExoPlayer with a framework MediaDrm for the requested scheme UUID, setting a preferred
 * security level when a Widevine configuration gives one. A failed security-level change is
 * reported to the deficiency service when one resolves, and the unchanged drm is still returned.
 * An unsupported scheme is logged, and a dummy media drm is returned instead of throwing.
 */
package com.bitmovin.player

import com.bitmovin.player.config.drm.DRMConfiguration
import com.bitmovin.player.config.drm.WidevineConfiguration
import com.bitmovin.player.services.DeficiencyUtils
import com.bitmovin.player.services.deficiency.DeficiencyService
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.util.Log
import java.util.UUID

internal class WidevineMediaDrmProvider(
    private val deficiencyService: DeficiencyService,
    private val drmConfiguration: DRMConfiguration
) : ExoMediaDrm.Provider {

    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        try {
            val drm: FrameworkMediaDrm = FrameworkMediaDrm.newInstance(uuid)
            if (drmConfiguration !is WidevineConfiguration) return drm

            drmConfiguration.preferredSecurityLevel?.let {
                return try {
                    drm.setPropertyString("securityLevel", it)
                    drm
                } catch (e: Exception) {
                    // Either way the drm is returned. The deficiency report carries the requested
                    // level, and nothing is reported when no logger resolves.
                    DeficiencyUtils.resolve(deficiencyService)?.let { logger ->
                        logger.reportDeficiency(4008, arrayOf(it))
                        drm
                    } ?: drm
                }
            } ?: return drm
        } catch (e: UnsupportedDrmException) {
            // Fall through.
        }
        Log.e("BitmovinPlayer", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
        return DummyExoMediaDrm()
    }
}
