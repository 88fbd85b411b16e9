/*
 * Plain mutable holder for a request string, a length and a timestamp, which start as null, 0 and
 * 0.
 */
package com.galnevex.network.guigo.domain.model

class Metadata {
    var request: String? = null

    var fullLength = 0

    var timestamp: Long = 0
}
