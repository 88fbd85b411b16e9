package com.galnevex.common.domain.event

/**
 * A program of an event list response. No field of it is read yet.
 */
class EventItem
