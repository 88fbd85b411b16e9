/*
 * Holds series category metadata with the same non-null fields as SeasonCategoryInfo: attachments,
 * description, external id, extrafields, element type, status and template.
 */
package com.galnevex.network.guigo.domain.asset

import com.galnevex.network.guigo.domain.model.Attachment
import com.galnevex.network.guigo.domain.model.Extrafield

data class SeriesCategoryInfo(
    val attachments: List<Attachment>,
    val description: String,
    val externalId: String,
    val extrafields: List<Extrafield>,
    val responseElementType: String,
    val status: Int,
    val template: String
)
