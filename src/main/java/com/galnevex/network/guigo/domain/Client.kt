/*
 * Enumerates six client identifiers as a closed set of constants.
 */
package com.galnevex.network.guigo.domain

enum class Client {
    GUIGO, GUIGO_ALT, AVATEL, UNIVISION, GTD, ANDORRA_TELECOM
}
