package com.galnevex.common.domain

/**
 * The current time in epoch milliseconds; every rule of the app that compares against "now" reads
 * it here.
 */
fun currentTimeMillis(): Long = System.currentTimeMillis()
