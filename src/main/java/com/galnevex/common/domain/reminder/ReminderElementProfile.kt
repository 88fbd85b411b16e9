/*
 * Scopes a reminder's program, start and channel to a profile.
 */
package com.galnevex.common.domain.reminder

data class ReminderElementProfile(
        val programId: String,
        val programStart: Long,
        val channelId: String,
        val profileId: String
) {
    /**
     * Drops the profile id; the title takes its empty default.
     */
    fun toReminderElement(): ReminderElement = ReminderElement(
            programId,
            programStart,
            channelId
    )
}
