/*
 * Binds a profile row whose click reports its profile. Extra padding is added under one client
 * configuration.
 */
package com.normevik.holders

import com.normevik.databinding.HolderMoreProfilesBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.login.ProfileDomain

class MoreProfilesViewHolder(
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val onItemClick: (ProfileDomain) -> Unit,
    private val binding: HolderMoreProfilesBinding
) : BaseViewHolder<ProfileDomain>(binding.root) {

    override fun bind(item: ProfileDomain) {
        // The four values go to setPadding, so they are raw pixels, not dp.
        if (clientConfigurationProvider.isAppManagerDynamicContent()) {
            binding.root.setPadding(
                15,
                15,
                15,
                15
            )
        }
        binding.root.setOnClickListener {
            onItemClick(item)
        }
    }

}
