/*
 * Contract for device identifiers; implementers must supply both identifiers, and the tablet and
 * folded flags are false unless overridden.
 */
package com.galnevex.core

interface DeviceUtilsInterface {
    val serialNumber: String

    val macAddress: String

    val isTablet: Boolean get() = false

    val isFolded: Boolean get() = false
}
