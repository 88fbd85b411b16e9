/*
 * Chooses where the block elements of a menu section come from. Subscription-package sections come
 * from the offer repository and VOD-card sections come from the subscriptions repository. Every
 * other section comes from the generic blocks repository and is filtered to the element types the
 * current profile may show. The filter depends on the kids-profile setting as it stands when
 * execute runs.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.subscription.SubscriptionOfferRequest
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.BlocksElementsRepository
import com.galnevex.network.cloud.repository.SubscriptionOfferRepository
import com.galnevex.network.cloud.repository.SubscriptionsRepository
import com.galnevex.network.db.flowFlatMap
import kotlinx.coroutines.flow.Flow

class GetRailsElementsUseCase(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val subscriptionOfferRepository: SubscriptionOfferRepository,
    private val blocksElementsRepository: BlocksElementsRepository,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val preferenceService: PreferenceService
) : FlowUseCase<List<BlockElement>, MenuSectionTypes>() {

    override suspend fun execute(params: MenuSectionTypes): Flow<List<BlockElement>> {
        // This is true only when the client configuration supports kids profiles and the stored
        // preference marks the current profile as a kids one.
        val kidsProfile =
            clientConfigurationProvider.hasKidsProfile() && preferenceService.getIsKidsProfile()
        // These are the seven element types every profile may see in generic sections. The list is
        // rebuilt on each call, so a change to the preference takes effect only on the next
        // execute.
        val types = mutableListOf(
            BlockElementTypes.LIST,
            BlockElementTypes.LIST_LANDED,
            BlockElementTypes.SUBSCRIPTION,
            BlockElementTypes.TAG,
            BlockElementTypes.APPS_AND_GAMES,
            BlockElementTypes.BANNER,
            BlockElementTypes.SECTION
        )

        // TAG_KIDS is allowed only for kids profiles. Example: from elements typed BANNER and
        // TAG_KIDS, a regular profile keeps only the BANNER.
        if (kidsProfile) {
            types.add(BlockElementTypes.TAG_KIDS)
        }

        return when (params) {
            // Offers are requested with urlLinks set. These results and the VOD cards below skip
            // the type filter.
            MenuSectionTypes.SUBSCRIPTIONS_PACKAGES -> subscriptionOfferRepository.getSubscriptionsOffer(
                SubscriptionOfferRequest(
                    urlLinks = true
                )
            )
            MenuSectionTypes.VOD_CARDS_PACKAGES -> subscriptionsRepository.getVodCards()
            else -> blocksElementsRepository.getBlocksElements(params)
                .flowFlatMap { elements -> elements.filter { it.blockElementType in types } }
        }
    }


}
