/*
 * Exception carrying a string code; FAILURE and SUCCESS are the predefined code values.
 */
package com.galnevex.network.guigo.domain.exceptions

class ApiException(var code: String, override var message: String) : Exception(message) {
    companion object {
        const val FAILURE = "FAILURE"
        const val SUCCESS = "SUCCESS"
    }
}
