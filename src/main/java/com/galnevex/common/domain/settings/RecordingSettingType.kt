/*
 * Recording settings entries, from recording a program to deleting all recordings.
 */
package com.galnevex.common.domain.settings

enum class RecordingSettingType {
    RECORD_PROGRAM,
    RECORD_RECORDED,
    RECORD_NEW,
    RECORD_QUOTA,
    DELETE_ALL
}
