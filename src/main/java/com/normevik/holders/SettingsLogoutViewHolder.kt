/*
 * Shows a Settings item's title in the default locale's language and passes the item to
 * onItemClick when any part of the row is tapped.
 */
package com.normevik.holders

import com.normevik.databinding.HolderSettingLogoutBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.settings.Settings
import java.util.Locale

class SettingsLogoutViewHolder(private val onItemClick: (Settings) -> Unit, private val binding: HolderSettingLogoutBinding) : BaseViewHolder<Settings>(binding.root) {
    override fun bind(item: Settings) {
        binding.settingTitle.text = item.title.getCurrentLanguage(Locale.getDefault().language)
        binding.root.setOnClickListener { onItemClick(item) }
    }
}
