/*
 * Holds season category metadata as non-null fields: attachments, description, external id,
 * extrafields, element type, numeric status and template.
 */
package com.galnevex.network.guigo.domain.asset

import com.galnevex.network.guigo.domain.model.Attachment
import com.galnevex.network.guigo.domain.model.Extrafield

data class SeasonCategoryInfo(
    val attachments: List<Attachment>,
    val description: String,
    val externalId: String,
    val extrafields: List<Extrafield>,
    val responseElementType: String,
    val status: Int,
    val template: String
)
