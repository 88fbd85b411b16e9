/*
 * Binds one switch row of the account settings list, showing a setting's stored on/off state and
 * reporting changes to the owner. bind applies the background and separators, localises the title
 * and tints the switch. It then reads the initial checked state from PreferenceService. A click
 * passes a copy of the section back through onItemClick with the new state written into its name
 * field, leaving the saving to that callback.
 */
package com.normevik.holders.accountSettings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.CheckboxSettingBinding
import com.normevik.interfaces.ViewSeparatorInterface
import com.normevik.interfaces.ViewSeparatorInterface.SeparatorType
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.hide
import com.galnevex.common.domain.show
import com.galnevex.common.domain.settings.SectionSettings
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class AccountConfigToggleViewHolder(
    private val onItemClick: (SectionSettings) -> Unit,
    private val separatorType: SeparatorType,
    private val defaultState: Boolean = false,
    private val binding: CheckboxSettingBinding
) : BaseViewHolder<SectionSettings>(binding.root), ViewSeparatorInterface, KoinComponent {

    private val styles: StylesUtils by inject()

    private val preferences:PreferenceService by inject {parametersOf(binding.root.context)}


    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    override fun bind(item: SectionSettings) {
        // The background is cleared only when the client configuration turns the tint off;
        // otherwise the layout's own background stays.
        if(!clientConfigurationProvider.hasTintedBackgroundColorOnSettings()){
            binding.root.background = ColorDrawable(Color.TRANSPARENT)
        }
        useSeparator(separatorType)

        binding.settingTitle.text =
            item.title.getCurrentLanguage(Locale.getDefault().language)


        // Thumb and track get the same checked/unchecked colour pair, built by StylesUtils from
        // the lightTextColor and colorAccent resources.
        binding.settingSwitch.thumbDrawable.setTintList(
            styles.colorStateChecked(R.string.lightTextColor,
                                     R.string.colorAccent
            ))
        binding.settingSwitch.trackDrawable.setTintList(
            styles.colorStateChecked(R.string.lightTextColor,
                                     R.string.colorAccent
            ))

        // Only DOWNLOAD_WIFI has its own key; every other value, for example WIFI or
        // PLAYBACK_WIFI, reads PLAYBACK_WIFI, with defaultState (false unless given) passed as the
        // fallback.
        binding.settingSwitch.isChecked =
            preferences.getPreference(if(item.value == "DOWNLOAD_WIFI") "DOWNLOAD_WIFI" else "PLAYBACK_WIFI",
                                           defaultState
            )


        // A click listener runs after the switch has toggled, so isChecked already holds the new
        // state; turning the switch on sends name "true".
        binding.settingSwitch.setOnClickListener {
            onItemClick(item.copy(name = binding.settingSwitch.isChecked.toString()))
        }
    }

    /**
     * TOP shows only the upper separator, BOTTOM only the lower one, BOTH shows both and NONE
     * hides both.
     */
    override fun useSeparator(type: SeparatorType) {
        when (type) {
            SeparatorType.TOP -> {
                binding.separator.show()
                binding.bottomSeparator.hide()
            }
            SeparatorType.BOTTOM -> {
                binding.separator.hide()
                binding.bottomSeparator.show()
            }
            SeparatorType.BOTH -> {
                binding.separator.show()
                binding.bottomSeparator.show()
            }
            SeparatorType.NONE -> {
                binding.separator.hide()
                binding.bottomSeparator.hide()
            }
        }
    }

}
