/*
 * Holds a Gson-parsed trial status reply, with every field nullable so that absent JSON keys come
 * back as null.
 */
package com.galnevex.common.domain.trial

import com.google.gson.annotations.SerializedName

data class TrialStatusResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("code") val code: Int?,
    @SerializedName("language") val language: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: Data?
) {
    /**
     * Nested payload, where the JSON key "servicecode" is all lowercase while "serviceStatus" is
     * camel case.
     */
    data class Data(
        @SerializedName("servicecode") val serviceCode: String?,
        @SerializedName("serviceStatus") val serviceStatus: Int?,
        @SerializedName("parameters") val parameters: List<Parameter>?,
        @SerializedName("company") val company: String?
    ) {
        /**
         * The value is typed Any?, so its runtime type follows whatever JSON arrives.
         */
        data class Parameter(
            @SerializedName("name") val name: String?,
            @SerializedName("value") val value: Any?
        )
    }
}
