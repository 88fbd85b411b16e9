/*
 * Binds one read-only settings row that shows a label and, for one special entry, a value read
 * from stored preferences. Binding follows the same order as the other account holder: background
 * from the Koin-injected client configuration, separator visibility from the construction-time
 * SeparatorType, then the text. The item's name is the default title.
 */
package com.normevik.holders.accountSettings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.normevik.R
import com.normevik.databinding.HolderSettingTextBinding
import com.normevik.interfaces.ViewSeparatorInterface
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.hide
import com.galnevex.common.domain.show
import com.galnevex.common.domain.settings.SectionSettings
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountTextInfoViewHolder(
    private val binding: HolderSettingTextBinding,
    private val separatorType: ViewSeparatorInterface.SeparatorType
) : BaseViewHolder<SectionSettings>(binding.root), ViewSeparatorInterface, KoinComponent {

    private val clientConfigurationProvider: ClientConfigurationProvider by inject()
    /**
     * Supplies the stored household ID shown in the special row. It is injected lazily, like the
     * configuration provider.
     */
    private val preferences : PreferenceService by inject()

    override fun bind(item: SectionSettings) {
        if (!clientConfigurationProvider.hasTintedBackgroundColorOnSettings()) {
            binding.root.background = ColorDrawable(Color.TRANSPARENT)
        }
        useSeparator(separatorType)
        with(binding) {
            settingTitle.text = item.name
            // An item whose value is the marker "HOUSEHOLD_ID" is shown as the household row
            // instead of a plain name row.
            if(item.value == "HOUSEHOLD_ID"){
                // Locale.ROOT keeps the uppercasing free of locale-specific rules. For example, an
                // app name of "Home" gives the title "HOME ID".
                settingTitle.text = root.context.getString(R.string.app_name).uppercase(Locale.ROOT) + " ID"
                // The value comes from preferences stored under HOUSEHOLD_EXTERNAL_ID, not from
                // the item itself.
                settingValue.text = preferences.getPreference(PreferenceService.HOUSEHOLD_EXTERNAL_ID)
            }else{
                item.value
            }
        }
    }

    /**
     * Same mapping as in the config row: TOP shows only separator, BOTTOM only bottomSeparator,
     * BOTH both, and NONE neither.
     */
    override fun useSeparator(type: ViewSeparatorInterface.SeparatorType) {
        with(binding) {
            when (type) {
                ViewSeparatorInterface.SeparatorType.TOP -> {
                    separator.show()
                    bottomSeparator.hide()
                }

                ViewSeparatorInterface.SeparatorType.BOTTOM -> {
                    separator.hide()
                    bottomSeparator.show()
                }

                ViewSeparatorInterface.SeparatorType.BOTH -> {
                    separator.show()
                    bottomSeparator.show()
                }

                ViewSeparatorInterface.SeparatorType.NONE -> {
                    separator.hide()
                    bottomSeparator.hide()
                }
            }

        }
    }
}
