/*
 * Page record read from JSON by Gson, with each mutable, nullable field bound to its key through
 * SerializedName.
 */
package com.galnevex.common.domain.login

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.subscription.Attachment
import com.galnevex.common.domain.subscription.Extrafield

/**
 * Only template and assetExternalId have defaults, so Kotlin callers must pass every other field;
 * because there is no no-argument constructor, Gson can create instances without running this one,
 * and then even those defaults stay unset when a key is absent.
 */
data class Page (
        @SerializedName("template") var template : String? = "",
        @SerializedName("isSecured") var isSecured : Boolean?,
        @SerializedName("attachments") var attachments : List<Attachment>?,
        @SerializedName("description") var description : String?,
        @SerializedName("externalId") var externalId : String?,
        @SerializedName("isBlockedBrowsing") var isBlockedBrowsing : Boolean?,
        @SerializedName("parentId") var parentId : String?,
        @SerializedName("responseElementType") var responseElementType : String?,
        @SerializedName("name") var name : String?,
        @SerializedName("status") var status : Int?,
        @SerializedName("assetExternalId") var assetExternalId : String? = null,
        @SerializedName("extrafields") var extrafields : List<Extrafield>?,
        @SerializedName("id") var id : String?
)
