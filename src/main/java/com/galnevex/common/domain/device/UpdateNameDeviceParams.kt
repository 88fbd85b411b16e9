/*
 * Carries the inputs for renaming a device, and is not updating by default.
 */
package com.galnevex.common.domain.device

data class UpdateNameDeviceParams(
    val device: String,
    val newName: String,
    val token: String,
    val smartCard: String,
    val updating: Boolean = false
)
