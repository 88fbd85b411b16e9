/*
 * Parses optional "include" and "exclude" string lists and maps them to a domain Filter.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.section.Filter

data class FilterResponse(

    @SerializedName("exclude")
    val exclude: List<String>? = null,
    @SerializedName("include")
    val include: List<String>? = null

)
{

    /**
     * A missing list becomes an empty one, so Filter gets no null lists.
     */
    fun toDomain() = Filter(
        exclude = exclude.orEmpty(),
        include = include.orEmpty()
    )

}
