package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.subscription.PayPerViewPlan
import com.galnevex.network.cloud.datasource.PPVRemotePackagesDataSource
import com.galnevex.network.cloud.repository.PayPerViewRepository
import com.galnevex.network.db.datasource.PPVLocalPackagesDataSource

internal class PayPerViewRepositoryImpl(
    private val local: PPVLocalPackagesDataSource,
    private val remote: PPVRemotePackagesDataSource
) : PayPerViewRepository {

    /**
     * Looks the id up among the stored plans, by id or external id; with no plans stored, the
     * remote ones are fetched and stored first.
     */
    override suspend fun findPayPerViewById(ppvId: String?): PayPerViewPlan? {
        if (ppvId.isNullOrEmpty()) return null
        val plans = local.getPPVPackages().ifEmpty { remote.getPPVPackages().also { local.updatePPVPackages(it) } }
        return plans.find { it.id == ppvId || it.externalId == ppvId }
    }
}
