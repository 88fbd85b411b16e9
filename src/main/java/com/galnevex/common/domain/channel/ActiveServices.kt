package com.galnevex.common.domain.channel

import java.io.Serializable

/**
 * Services a channel offers. replay is catch-up and timeshift is start-over; both start from the
 * constructor flags and can be switched later through cuService and stovService.
 */
class ActiveServices(
    replay: Boolean = false,
    timeshift: Boolean = false,
    val data: Boolean = false,
    val voice: Boolean = false
) : Serializable {
    var cuService: Boolean = replay
    var stovService: Boolean = timeshift
}
