/*
 * Fetches the pay-per-view plans in a single suspend call.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.subscription.PayPerViewPlan

interface PPVRemotePackagesDataSource {
    suspend fun getPPVPackages(): List<PayPerViewPlan>
}
