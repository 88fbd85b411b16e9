/*
 * Pairs each action type with a string value; CatchUp and StartOver use a lower-case first letter,
 * while the other values match their names.
 */
package com.galnevex.common.domain

enum class SimpleActionTypes(val value: String) {
    CatchUp("catchUp"),
    StartOver("startOver"),
    MyTv("MyTv"),
    Recording("Recording"),
    Record("Record"),
    DeleteRecording("DeleteRecording"),
    Info("Info"),
    Reminder("Reminder")
}
