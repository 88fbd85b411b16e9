package com.galnevex.common.domain.channel

/**
 * Month/day, four spaces, then 24-hour hours:minutes; the year is never shown.
 */
private const val FORMAT_DATE_AND_TIME = "MM/dd    HH:mm"
private const val FORMAT_TIME = "HH:mm"
