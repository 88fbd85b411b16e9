/*
 * Fetches every service plan from the subscriptions API and maps each one to a PayPerViewPlan in
 * the same order. Errors from the call are not caught here.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.subscription.PayPerViewPlan
import com.galnevex.network.cloud.datasource.PPVRemotePackagesDataSource
import com.galnevex.network.guigo.calls.SubscriptionsApi

class PPVRemotePackagesDataSourceImpl(
    private val subscriptionsApi: SubscriptionsApi,
) : PPVRemotePackagesDataSource {

    override suspend fun getPPVPackages(): List<PayPerViewPlan> {
        val subscriptionList = subscriptionsApi.getAllServicePlanList().response

        return subscriptionList.map { it.toPayPerViewPlan() }
    }
}
