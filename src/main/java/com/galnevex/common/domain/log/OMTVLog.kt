/*
 * Describes one log record with a fluent Builder: a caller fills the builder, possibly one from
 * OMTVLoggerInterface.createLogger, calls build, then serialises the record with toJson.
 */
package com.galnevex.common.domain.log

import com.google.gson.Gson

/**
 * One log entry; toJson gives it as one JSON object, fields left unset omitted.
 */
data class OMTVLog(
    val timestamp: String?,
    val applicationName: String?,
    val applicationVersion: String?,
    val level: String?,
    val component: String?,
    val duration: Long?,
    val http: OMTVHttpLog?
) {
    /**
     * Creates a fresh Gson on each call; http, when set, nests as an inner object with its own
     * fields, and duration is written as a number.
     */
    fun toJson(): String = Gson().toJson(this)

    class Builder {
        private var timestamp: String? = null
        private var applicationName: String? = null
        private var applicationVersion: String? = null
        private var level: String? = null
        private var component: String? = null
        private var duration: Long? = null
        private var http: OMTVHttpLog? = null

        fun timestamp(timestamp: String?) = apply { this.timestamp = timestamp }
        fun applicationName(applicationName: String?) = apply { this.applicationName = applicationName }
        fun applicationVersion(applicationVersion: String?) = apply { this.applicationVersion = applicationVersion }
        fun level(level: String?) = apply { this.level = level }
        fun component(component: String?) = apply { this.component = component }
        fun duration(duration: Long?) = apply { this.duration = duration }
        fun http(http: OMTVHttpLog?) = apply { this.http = http }

        // Passes the seven fields by position in constructor order, so a new field must be added
        // to both the constructor and this call.
        fun build() = OMTVLog(timestamp, applicationName, applicationVersion, level, component, duration, http)
    }
}
