/*
 * Bundles a reminder with its insert flag as one value.
 */
package com.galnevex.common.domain.reminder

data class ReminderParams(val reminder: ReminderElement,
                          val insert: Boolean)
