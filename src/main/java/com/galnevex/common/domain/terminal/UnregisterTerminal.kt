package com.galnevex.common.domain.terminal

/**
 * Result of removing a device from the household. The one-argument form is built once the device
 * is removed, so it reports success.
 */
data class UnregisterTerminal(
    val timestamp: Long,
    private val success: Boolean,
    val msg: String?,
    val code: String?,
    val device: String = ""
) {
    constructor(device: String) : this(0L, true, null, null, device)

    fun isSuccess(): Boolean = success
}
