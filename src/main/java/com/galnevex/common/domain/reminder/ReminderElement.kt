/*
 * Holds a program reminder keyed by program id, start time and channel id; the title rides along
 * outside equality and hashing.
 */
package com.galnevex.common.domain.reminder

data class ReminderElement(
        val programId: String,
        val programStart: Long,
        val channelId: String,
        var programTitle: String = ""
) {
    /**
     * Attaches a profile id; the title is dropped.
     */
    fun toReminderElementProfile(profileId: String): ReminderElementProfile = ReminderElementProfile(
            programId,
            programStart,
            channelId,
            profileId)
    // programTitle is not part of a reminder's identity
    override fun equals(other: Any?): Boolean = other is ReminderElement&&programId == other.programId&&programStart==other.programStart&&channelId== other.channelId
    /**
     * Hashes the same three fields equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        var result = programId.hashCode()
        result = 31 * result + programStart.hashCode()
        result = 31 * result + channelId.hashCode()
        return result
    }

}
