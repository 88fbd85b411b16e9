/*
 * Builds day labels once, at construction, for diff days on either side of today, and execute
 * returns that same mutable list on each call.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.TextTransform

class GetDaysUseCase(
    clientConfigurationProvider: ClientConfigurationProvider
) {
    private val days = mutableListOf<String>()

    init {
        val diff = clientConfigurationProvider.epgDaysForwardBackward()

        // With diff 3 this yields 7 labels, with today's at index 3.
        for (i in -1 * diff..diff) {
            days.add(
                TextTransform.textTransform(
                    DateUtils.parseCalendar(DateUtils.getCalendarFromCurrent(difference = i))
                )
            )
        }
    }

    fun execute(): List<String> {
        return days
    }
}
