/*
 * Carries a response message and status; success means the status equals "SUCCESS" in any letter
 * case.
 */
package com.galnevex.common.domain.api

class ResponseAttr(var msg: String, var status: String) {
    constructor() : this("", "") {
    }

    val isSuccess: Boolean
        get() = if (status.equals("SUCCESS", ignoreCase = true)) {
            true
        } else false
}
