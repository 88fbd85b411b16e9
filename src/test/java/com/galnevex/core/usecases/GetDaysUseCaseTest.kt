/*
 * Checks that GetDaysUseCase lists the days from epgDaysForwardBackward days back to the same
 * number ahead. Each day is formatted by parseCalendar and cased by the configured text style.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.TextStyle
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class GetDaysUseCaseTest {

    @Test
    fun daysRunFromTheConfiguredDaysBackToAsManyAheadInTheClientsTextStyle() {
        // Only the day span, 2, and the UPPERCASE style answer. The same proxy is also set
        // globally, so lookups through ConfigurationProviderInstance see the same values.
        val provider = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(ClientConfigurationProvider::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "epgDaysForwardBackward" -> 2
                "getTextTransform" -> TextStyle.UPPERCASE
                else -> null
            }
        } as ClientConfigurationProvider
        ConfigurationProviderInstance.setConfigurationProvider(provider)

        val days = GetDaysUseCase(provider).execute()

        // Offsets −2 through 2 give five labels, and the set check shows that no two are alike.
        val expected = (-2..2).map { DateUtils.parseCalendar(DateUtils.getCalendarFromCurrent(it)).uppercase() }
        assertEquals(expected, days)
        assertEquals(5, days.toSet().size)
    }
}
