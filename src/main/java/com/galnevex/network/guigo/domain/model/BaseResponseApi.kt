/*
 * Holds a parsed JSON "response" with a message and a status, and maps it into either the common
 * domain's response model or its login model.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.login.Login

data class BaseResponseApi(
    @SerializedName("response")
    var response: ResponseAttr,
) {
    /**
     * Copies only msg and status, field by field, into a new common-domain ResponseAttr, so this
     * wrapper's response object is not shared.
     */
    fun toDomain(): com.galnevex.common.domain.api.BaseResponseApi {
        return com.galnevex.common.domain.api.BaseResponseApi(
            response = com.galnevex.common.domain.api.ResponseAttr(
                msg = response.msg,
                status = response.status,
            ),
        )
    }

    /**
     * This response carries no products, so the login result always has none.
     */
    fun toLoginDomain(): Login {
        return Login(
            response = com.galnevex.common.domain.api.ResponseAttr(
                msg = response.msg,
                status = response.status,
            ),
            products = null,
        )
    }
}
