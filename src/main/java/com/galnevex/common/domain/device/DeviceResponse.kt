/*
 * Wraps an API response status with an optional list of devices.
 */
package com.galnevex.common.domain.device

import com.galnevex.common.domain.api.ResponseAttr

class DeviceResponse(
    var response: ResponseAttr,
    var devices: List<DeviceItem>?
) {
    /**
     * Defaults to an empty status and no devices.
     */
    constructor(
    ) : this(ResponseAttr(), null)
}
