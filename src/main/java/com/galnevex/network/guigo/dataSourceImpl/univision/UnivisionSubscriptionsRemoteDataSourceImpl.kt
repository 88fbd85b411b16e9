/*
 * Fetches household subscriptions through SubscriptionsRemoteDataSourceImpl for the Univision
 * client, then records in PreferenceService whether start-over and catch-up packages are among
 * them before returning the list unchanged.
 */
package com.galnevex.network.guigo.dataSourceImpl.univision

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.subscription.SubscriptionPackage
import com.galnevex.network.cloud.repository.LicenseRepository
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.calls.SubscriptionsApi
import com.galnevex.network.guigo.dataSourceImpl.SubscriptionsRemoteDataSourceImpl
import com.galnevex.network.guigo.domain.Client

class UnivisionSubscriptionsRemoteDataSourceImpl(
    clientConfigurationProvider: ClientConfigurationProvider,
    licenseRepository: LicenseRepository,
    subscriptionsApi: SubscriptionsApi,
    channelsApi: ChannelsApi,
    provideLocale: ProvideLocale,
    private val preferenceService: PreferenceService,
) : SubscriptionsRemoteDataSourceImpl(
    clientConfigurationProvider,
    licenseRepository,
    subscriptionsApi,
    channelsApi,
    provideLocale,
    preferenceService,
    Client.UNIVISION
) {

    override suspend fun getHouseholdSubscriptions(): List<SubscriptionPackage> {
        val subscription = super.getHouseholdSubscriptions()
        // Both flags are written on every call, so a list with no matching package, including an
        // empty one, turns the feature off; an exception from super skips both writes.
        preferenceService.setStovEnabled(subscription.any { it.externalId == START_OVER_ID })
        preferenceService.setCuEnabled(subscription.any { it.externalId == CATCHUP_ID })
        return subscription
    }

    companion object {
        /**
         * Compared by equality with externalId, so only an exact, case-sensitive match counts.
         */
        private const val START_OVER_ID = "STOV"
        private const val CATCHUP_ID = "CATCHUP"
    }
}
