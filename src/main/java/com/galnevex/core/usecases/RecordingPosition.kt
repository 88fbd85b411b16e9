/*
 * Pairs a recording id with an integer position.
 */
package com.galnevex.core.usecases

data class RecordingPosition(val recordingId: String, val position: Int)
