/*
 * Declares reading and wholesale replacing of the stored PayPerViewPlan list.
 */
package com.galnevex.network.db.datasource

import com.galnevex.common.domain.subscription.PayPerViewPlan

/**
 * The pay-per-view plans last read.
 */
interface PPVLocalPackagesDataSource {
    fun getPPVPackages(): List<PayPerViewPlan>
    fun updatePPVPackages(plans: List<PayPerViewPlan>)
}
