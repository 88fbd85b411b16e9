package com.galnevex.common.domain.notifications

/**
 * A received notification kept in the history. No field of it is read yet.
 */
class NotificationElement
