/*
 * Binds a Settings item to a row holding a title and a switch, tinting the switch's thumb and
 * track through a Koin-injected StylesUtils. The checked state comes from the constructor's
 * defaultStatus rather than from the item, so every row from one holder shows the same state.
 * Tapping the switch only reports the item to onItemClick.
 */
package com.normevik.holders

import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.CheckboxSettingBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.settings.Settings
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingToggleViewHolder(private val onItemClick: (Settings) -> Unit, private val binding: CheckboxSettingBinding, private val defaultStatus: Boolean?) : BaseViewHolder<Settings>(binding.root), KoinComponent {
    private val styles: StylesUtils by inject()

    override fun bind(setting: Settings) {
        binding.settingTitle.text = setting.title.getCurrentLanguage(Locale.getDefault().language)
        binding.settingSwitch.thumbDrawable.setTintList(styles.colorStateChecked(R.string.lightTextColor, R.string.colorAccent))
        binding.settingSwitch.trackDrawable.setTintList(styles.colorStateChecked(R.string.lightTextColor, R.string.colorAccent))
        // A null defaultStatus shows the switch unchecked.
        binding.settingSwitch.isChecked = defaultStatus ?: false

        binding.settingSwitch.setOnClickListener { onItemClick(setting) }
    }
}
