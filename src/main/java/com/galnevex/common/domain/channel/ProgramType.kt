package com.galnevex.common.domain.channel

/**
 * Where a program stands against the clock: airing now, already ended or still to come.
 */
enum class ProgramType {
    LIVE,
    PAST,
    FUTURE
}
