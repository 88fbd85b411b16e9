/*
 * Gson-mapped settings view holding a localized title, its list of Setting groups and a kids flag.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class SettingView(
    @SerializedName("items")
    var items: List<Setting>,
    @SerializedName("title")
    var title: LanguageVariants,
    @SerializedName("kids")
    var kids: Boolean = true
) : BaseResponse()
