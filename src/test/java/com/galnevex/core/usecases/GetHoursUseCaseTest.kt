/*
 * Checks that GetHoursUseCase gives a blank first entry followed by the 24 padded hours, so hour h
 * sits at index h + 1.
 */
package com.galnevex.core.usecases

import org.junit.Assert.assertEquals
import org.junit.Test

class GetHoursUseCaseTest {

    @Test
    fun hoursStartWithABlankEntryThenEachPaddedHour() {
        val hours = GetHoursUseCase().execute()

        assertEquals(25, hours.size)
        assertEquals("", hours[0])
        assertEquals("00:00", hours[1])
        assertEquals("07:00", hours[8])
        assertEquals("23:00", hours[24])
    }
}
