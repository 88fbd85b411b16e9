package com.galnevex.network.guigo.domain.model

/**
 * ServicePlanReference Responses
 */
data class ServicePlanReference(

        val responseElementType: String?,

        val name: String?,

        val externalId: String?

)
