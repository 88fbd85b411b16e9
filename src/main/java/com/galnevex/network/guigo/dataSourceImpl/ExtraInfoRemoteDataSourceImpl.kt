package com.galnevex.network.guigo.dataSourceImpl

/**
 * File-private constant; only code in this file can reference it.
 */
private const val PAY_PER_VIEW_EVENT_ID = "PPVEventId"
