/*
 * Gson model for one error entry: a code plus its message under the es, pt and en keys, each an
 * empty string unless set.
 */
package com.galnevex.network.guigo.domain.cms

import com.google.gson.annotations.SerializedName

class ErrorItem {

    @SerializedName("code")
    val code: String = ""

    @SerializedName("es")
    val errorEs: String = ""

    @SerializedName("pt")
    val errorPt: String = ""

    @SerializedName("en")
    val errorEn: String = ""

}
