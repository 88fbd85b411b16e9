package com.galnevex.network.guigo.domain.model

/**
 * ServiceCatalog Responses
 */
data class ServiceCatalog(

        val responseElementType: String?,

        val externalId: String?,

        val id: String?

)
