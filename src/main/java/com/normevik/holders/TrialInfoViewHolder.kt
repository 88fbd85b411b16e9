/*
 * Shows a trial section's localized title and, when a trial expiration date is stored in
 * preferences, the whole days left until it. The date is parsed as yyyy-MM-dd in the default
 * locale, and tapping the row reports the section to onItemClick.
 */
package com.normevik.holders

import com.normevik.R
import com.normevik.databinding.HolderSettingTrialBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.settings.SectionSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val MILLIS_IN_DAY = 86_400_000.0

class TrialInfoViewHolder(
    private val onItemClick: (SectionSettings) -> Unit, private val binding: HolderSettingTrialBinding)
    : BaseViewHolder<SectionSettings>(binding.root), KoinComponent {

    private val preferences: PreferenceService by inject()

    override fun bind(setting: SectionSettings) {
        binding.trialInfoTitle.text = setting.title.getCurrentLanguage(Locale.getDefault().language)

        // Trial number of days
        val expirationTrialDate = preferences.getPreference(PreferenceService.TRIAL_EXPIRATION_DATE, "")
        // With no stored date, the remaining-days text is left as it was.
        if (!expirationTrialDate.isNullOrEmpty()) {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val expirationDate = formatter.parse(expirationTrialDate)
            val currentDate = Date()
            // The parsed date is midnight at the start of the expiration day, and ceil rounds
            // partial days up: 36 hours left gives 1.5, shown as 2 days, and half a day past
            // expiry gives -0.5, which becomes 0.
            val remainingDays = ceil((expirationDate.time - currentDate.time) / MILLIS_IN_DAY).toInt()

            // Exactly one day uses the singular string.
            binding.remainingTrialDays.text = if (remainingDays == 1) containerView.context.getString(R.string.trial_remaining_day) else containerView.context.getString(R.string.trial_remaining_days, remainingDays)
        }

        containerView.setOnClickListener { onItemClick(setting) }
    }
}
