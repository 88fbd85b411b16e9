/*
 * Shows a settings row with its title in the device language and the stored parental rating as a
 * readable label, and forwards clicks on the row to onItemClick.
 */
package com.normevik.holders

import com.normevik.databinding.HolderSettingParentalRatingBinding
import com.normevik.platform.BaseViewHolder
import com.normevik.utils.ParentalRatingUtils
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.settings.SectionSettings
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingInfoViewHolder(
    private val onItemClick: (SectionSettings) -> Unit,
    private val binding: HolderSettingParentalRatingBinding
) : BaseViewHolder<SectionSettings>(binding.root), KoinComponent {

    /**
     * Resolved lazily through Koin on first access inside bind.
     */
    private val preferences by inject<PreferenceService>()

    override fun bind(setting: SectionSettings) {
        val language = Locale.getDefault().language
        binding.settingInfoTitle.text = setting.title.getCurrentLanguage(language)

        // When getPreference yields null, valToLabel receives null as the rating value.
        val parentalRatingVal = preferences.getPreference(PreferenceService.PARENTAL_RATING)?.toInt()
        binding.allowedRatingSetting.text = ParentalRatingUtils.valToLabel(parentalRatingVal, containerView.context)

        containerView.setOnClickListener { onItemClick(setting) }
    }
}
