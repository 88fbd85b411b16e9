/*
 * Log tag used by the connection helper's debug messages.
 */
package com.galnevex.core.connection

const val CONNECTIVITY_MANAGER_TAG = "CONNECTIVITY_MANAGER"
