/*
 * Request body for device registration whose device type comes from the injected client
 * configuration.
 */
package com.galnevex.network.guigo.domain.device

import com.galnevex.common.domain.ClientConfigurationProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DevicePost(
        var tokenMedialive: String,
        var deviceInfo: String?,
        var deviceType: String
) : KoinComponent {

    /**
     * Resolved lazily by Koin, first on the read in init below.
     */
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    init {
        // The configured device type always overrides the one passed in
        deviceType = clientConfigurationProvider.envValue.device
    }



    /**
     * This constructor also runs init, so Koin must be started before any instance is created.
     */
    constructor() : this("", null, "")

}
