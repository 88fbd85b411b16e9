/*
 * Picks the first device in a device response, or null when the list is null or empty.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.device.DeviceItem
import com.galnevex.common.domain.device.DeviceResponse

internal fun getLivePlayingInfoDeviceLambda(response: DeviceResponse): DeviceItem? =
    response.devices?.firstOrNull()
