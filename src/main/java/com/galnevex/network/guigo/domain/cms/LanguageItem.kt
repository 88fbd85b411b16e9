/*
 * Gson model for a title given per language under the es, pt and en keys, each left null when
 * absent.
 */
package com.galnevex.network.guigo.domain.cms

import com.google.gson.annotations.SerializedName

class LanguageItem {

    @SerializedName("es")
    var titleEs: String? = null

    @SerializedName("pt")
    var titlePor: String? = null

    @SerializedName("en")
    var titleEn: String? = null

}
