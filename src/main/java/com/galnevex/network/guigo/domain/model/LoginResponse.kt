/*
 * Turns a login reply into the domain Login, combining its result attributes with its properties
 * as a key-value map.
 */
package com.galnevex.network.guigo.domain.model

import com.galnevex.common.domain.api.ResponseAttr
import com.galnevex.common.domain.login.Login

class LoginResponse(
    val status: String?,
    val message: String,
    val code: String? = "",
    private val reason: String? = "",
    val properties: List<LoginProperties>? = listOf()
) {
    fun toLoginDomain(): Login {
        // The result code is code, then status, then SUCCESS when both are null.
        val attrs = ResponseAttr(message, this.code ?: status ?: "SUCCESS")
        // If two properties share a key, associate keeps the later value. A null list leaves props
        // null.
        val props = properties?.associate {
            it.key to it.value
        }?.toMutableMap()
        // The reason is added only when it is non-empty and properties was non-null, because put
        // is skipped on a null map.
        if (!reason.isNullOrEmpty()) {
            props?.put("FAILED_LOGIN_REASON", reason)
        }
        return Login(attrs, null, props)
    }
}
