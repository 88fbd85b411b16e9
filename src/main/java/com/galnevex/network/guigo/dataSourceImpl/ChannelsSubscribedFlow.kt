/*
 * Emits the channel references the user is subscribed to into the given collector. Users whose
 * status is not Limited get them from one blocking subscribed-channels call. Limited users get
 * them from their household subscriptions, by loading the channels of each enabled package and
 * flattening the results into one list.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.channel.ChannelReference
import com.galnevex.common.domain.login.UserStatus
import kotlinx.coroutines.flow.FlowCollector

private suspend fun ChannelRemoteDataSourceImpl.channelsSubscribedFlow(collector: FlowCollector<List<ChannelReference>>) {

    if (preferenceService.getUserStatus() != UserStatus.Limited) {
        channelsApi
            .getChannelsSubscribed()

            .execute().run {
                // On success, a missing body or response emits nothing at all. Any unsuccessful
                // HTTP status throws instead of emitting.
                if (isSuccessful) body()?.response?.map { it.toDomain() }?.let {
                    collector.emit(it)
                }
                else throw Exception(
                    "NetworkCall error"
                )
            }
    }
    else {
        // Limited users: collect the channels of every enabled package, skipping packages that fail to load
        collector.emit(
            subscriptionsApi.getHouseHoldSubscriptions(provideLocale.getLanguageISO()).response.channelPackageSubscriptionInfoList?.filter {
                // If the subscription list is null, this branch still emits an empty list.
                it.channelPackage.isTreatmentEnabled()
            }?.mapNotNull { it.channelPackage.id }?.mapNotNull {
                try {
                    subscriptionsApi
                        .getChannelsOfPackage(it)
                        .response.map { channelOfPackage -> ChannelReference(channelOfPackage.externalId) }
                }
                catch (e: Exception) {
                    null
                }
            }?.flatten() ?: emptyList()
        )
    }
}
