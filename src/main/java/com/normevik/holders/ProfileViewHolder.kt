/*
 * Binds a profile into a tile with its image, a shortened name and an edit icon, and forwards taps
 * to the selection callback. applyAlpha dims every profile except the logged-in one; isAvatar
 * hides the name and styles the tile by availability.
 */
package com.normevik.holders

import android.view.View
import com.normevik.R
import com.normevik.databinding.HolderProfileBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.disableAvatar
import com.galnevex.common.domain.enableAvatar
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.login.ProfileDomain.ProfileLogged

class ProfileViewHolder(
        private val clientConfigurationProvider: ClientConfigurationProvider,
        private val applyAlpha: Boolean,
        private val isAvatar: Boolean,
        private val onProfileSelected: (ProfileDomain) -> Unit,
        val binding: HolderProfileBinding
) : BaseViewHolder<ProfileDomain>(binding.root) {

    override fun bind(item: ProfileDomain) {
        if (clientConfigurationProvider.isAppManagerDynamicContent()) {
            containerView.apply {
                setPadding(15, 15, 15, 15)
            }
        }

        // Skipped in avatar mode. With no logged-in instance, the id is compared against null, so
        // every tile gets 0.3.
        if (applyAlpha && !isAvatar) {
            containerView.alpha = if (ProfileLogged.getInstance()?.id == item.id) 1f
            else 0.3f
        }

        if (isAvatar) {
            binding.holderTextName.visibility = View.GONE
            binding.editIcon.visibility = View.GONE

            if (item.isAvailable) {
                containerView.enableAvatar()
            } else {
                containerView.disableAvatar()
            }
        }

        binding.imageProfile.setBackgroundResource(item.image)
        val profileName = item.name
        // Names longer than the configured limit are cut to that length plus "...". For example,
        // with a limit of 10, a 14-character name becomes 10 characters and an ellipsis.
        binding.holderTextName.text =
                if (profileName.length > containerView.context.resources.getInteger(R.integer.input_profile_name_ellipsize_length))
                    "${profileName.subSequence(0, containerView.context.resources.getInteger(R.integer.input_profile_name_ellipsize_length)).toString()}..."
                else profileName

        // This runs after the avatar branch, so in avatar mode the edit icon ends up visible or
        // invisible rather than gone.
        if (item.edit) binding.editIcon.visibility = View.VISIBLE
        else binding.editIcon.visibility = View.INVISIBLE

        containerView.setOnClickListener { onProfileSelected.invoke(item) }
    }
}
