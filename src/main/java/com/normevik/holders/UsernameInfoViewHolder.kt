/*
 * Shows the stored USERNAME preference as the row title, reading it through a Koin-injected
 * PreferenceService. The SectionSettings passed to bind is ignored, and no click handler is set.
 */
package com.normevik.holders

import com.normevik.databinding.HolderUsernameBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.settings.SectionSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UsernameInfoViewHolder(private val binding: HolderUsernameBinding)
    : BaseViewHolder<SectionSettings>(binding.root), KoinComponent {

    private val preferences: PreferenceService by inject()

    override fun bind(setting: SectionSettings) {
        binding.settingTitle.text = preferences.getPreference(PreferenceService.USERNAME)
    }
}
