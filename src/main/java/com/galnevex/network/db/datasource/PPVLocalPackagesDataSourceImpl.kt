/*
 * Stores pay-per-view plans through PPVPlanDao. Reads pass no time, so the plans stay until the
 * next update replaces them.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.subscription.PayPerViewPlan
import com.galnevex.network.db.dao.PPVPlanDao
import com.galnevex.network.db.model.RPPVPlan.Companion.toDBModel

class PPVLocalPackagesDataSourceImpl(
    private val ppvPlanDao: PPVPlanDao
) : PPVLocalPackagesDataSource {

    override fun getPPVPackages(): List<PayPerViewPlan> = ppvPlanDao.getPPVPlans().map { it.toDomain() }

    /**
     * Replaces the stored plans.
     */
    override fun updatePPVPackages(plans: List<PayPerViewPlan>) {
        ppvPlanDao.deleteAll()
        // Runs after deleteAll, so plans from an earlier update do not remain. An empty list
        // leaves no plans.
        ppvPlanDao.insertAll(*plans.map { it.toDBModel() }.toTypedArray())
    }
}
