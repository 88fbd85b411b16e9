package com.galnevex.common.domain.channel

/**
 * State of a recording. Constant names are passed as strings between screens and read back with
 * valueOf, so renaming one breaks those round trips.
 */
enum class RecordingType {
    RECORDED,
    NEW,
    RECORDING,
    NONE,
    FAILED,
    DELETED
}
