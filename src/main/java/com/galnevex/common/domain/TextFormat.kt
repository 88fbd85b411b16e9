package com.galnevex.common.domain

/**
 * "S1" becomes "S1 "; an empty text stays empty, so no stray space is left.
 */
fun addWhiteSpace(text: String): String = if (text.isEmpty()) "" else "$text "

/**
 * "E2" becomes "E2 | "; an empty text stays empty.
 */
fun addVerticalSeparator(text: String): String = if (text.isEmpty()) "" else "$text | "

/**
 * Negative values become 0, e.g. a seek before the start of the stream.
 */
fun Double.asNaturalNumber(): Double = if (this < 0) 0.0 else this

fun asNaturalNumber(value: Long): Long = if (value < 0) 0L else value
