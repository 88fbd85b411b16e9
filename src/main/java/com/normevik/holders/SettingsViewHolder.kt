/*
 * Binds a Settings item to a row with a localized title and an icon chosen from the item's name,
 * and reports the item to onItemClick when the row is tapped.
 */
package com.normevik.holders

import com.normevik.R
import com.normevik.databinding.HolderSettingBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.settings.Settings
import java.util.Locale

class SettingsViewHolder(private val onItemClick: (Settings) -> Unit, private val binding: HolderSettingBinding) : BaseViewHolder<Settings>(binding.root) {
    override fun bind(item: Settings) {
        binding.settingTitle.text = item.title.getCurrentLanguage(Locale.getDefault().language)
        binding.settingIcon.setImageResource(mapTypeToDrawable(item.name))

        binding.root.setOnClickListener { onItemClick(item) }
    }

    /**
     * Matches the name exactly, case included, so a name such as "logout" or any unlisted name
     * falls back to the generic settings icon.
     */
    private fun mapTypeToDrawable(type: String) =
            when (type) {
                "LOGOUT" -> R.drawable.ic_logout
                "DEVICES" -> R.drawable.ic_devices
                "FAVOURITE_CHANNELS" -> R.drawable.ic_favourites
                "PROFILES" -> R.drawable.ic_user_acc
                "FAQ" -> R.drawable.ic_chat
                "HELP" -> R.drawable.ic_mail
                "INFO" -> R.drawable.ic_info
                "LANGUAGES" -> R.drawable.ic_language
                "LOGIN" -> R.drawable.ic_login
                "REGISTER" -> R.drawable.ic_sign_up
                "ACCOUNT_CONFIG" -> R.drawable.ic_edit
                else -> R.drawable.ic_settings
            }
}
