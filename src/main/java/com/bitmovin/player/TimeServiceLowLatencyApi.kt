/*
 * Implements the low-latency API on top of the time service alone. Latency is read-only, while the
 * target latency and the catchup and fallback synchronization configurations are read and written
 * straight through, with no validation or caching here.
 */
package com.bitmovin.player

import com.bitmovin.player.api.LowLatencyApi
import com.bitmovin.player.config.live.LowLatencySynchronizationConfiguration
import com.bitmovin.player.services.time.TimeService

internal class TimeServiceLowLatencyApi(private val timeService: TimeService) : LowLatencyApi {
    override fun getLatency(): Double {
        return timeService.latency
    }

    override fun getTargetLatency(): Double {
        return timeService.targetLatency
    }

    override fun setTargetLatency(targetLatency: Double) {
        timeService.targetLatency = targetLatency
    }

    override fun getCatchupConfiguration(): LowLatencySynchronizationConfiguration? {
        return timeService.catchupConfiguration
    }

    /**
     * Null configurations are passed through unchanged; what null means is left to the time
     * service.
     */
    override fun setCatchupConfiguration(configuration: LowLatencySynchronizationConfiguration?) {
        timeService.catchupConfiguration = configuration
    }

    override fun getFallbackConfiguration(): LowLatencySynchronizationConfiguration? {
        return timeService.fallbackConfiguration
    }

    override fun setFallbackConfiguration(configuration: LowLatencySynchronizationConfiguration?) {
        timeService.fallbackConfiguration = configuration
    }
}
