package com.galnevex.common.domain.navigation

/**
 * What an internal deep link points at: the asset's external id and type, and the section it
 * opens, NONE until the link says.
 */
data class DeepLinkInfo(
    val externalId: String,
    val type: String,
    var sectionLinkTypes: SectionLinkTypes = SectionLinkTypes.NONE
)
