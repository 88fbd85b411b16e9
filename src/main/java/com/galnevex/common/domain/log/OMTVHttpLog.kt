/*
 * Holds the HTTP details of a log entry, built field by field through Builder and attached as
 * OMTVLog's http.
 */
package com.galnevex.common.domain.log

/**
 * The HTTP part of a log entry.
 */
data class OMTVHttpLog(
    val method: String?,
    val path: String?,
    val query: String?,
    val statusCode: String?
) {
    /**
     * Each setter returns the builder for chaining; any field never set stays null in the built
     * entry.
     */
    class Builder {
        private var method: String? = null
        private var path: String? = null
        private var query: String? = null
        private var statusCode: String? = null

        fun method(method: String?) = apply { this.method = method }
        fun path(path: String?) = apply { this.path = path }
        fun query(query: String?) = apply { this.query = query }
        fun statusCode(statusCode: String?) = apply { this.statusCode = statusCode }

        fun build() = OMTVHttpLog(method, path, query, statusCode)
    }
}
