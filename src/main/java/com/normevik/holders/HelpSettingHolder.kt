/*
 * Binds a help or contact setting row. It shows a localized title and an icon chosen from the
 * setting's name, and a click hands the whole setting back.
 */
package com.normevik.holders

import com.normevik.R
import com.normevik.databinding.HolderSettingBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.settings.SectionSettings
import java.util.Locale

class HelpSettingHolder(
    private val onItemClick: (SectionSettings) -> Unit,
    private val binding: HolderSettingBinding
) : BaseViewHolder<SectionSettings>(binding.root) {

    override fun bind(setting: SectionSettings) {
        // The title is chosen by passing the device's language code, such as "en".
        binding.settingTitle.text = setting.title.getCurrentLanguage(Locale.getDefault().language)

        binding.settingIcon.setImageResource(
            mapTypeToDrawable(setting.name)
        )
        containerView.setOnClickListener {
            onItemClick(setting)
        }
    }

    private fun mapTypeToDrawable(type: String?): Int {
        // Matching is exact and case-sensitive. "Facebook", any unlisted name and a null name all
        // fall through to ic_user_acc.
        return when (type) {
            "FACEBOOK" -> R.drawable.ic_facebook
            "TWITTER" -> R.drawable.ic_twitter
            "INSTAGRAM" -> R.drawable.ic_instagram
            "WHATSAPP" -> R.drawable.ic_whatsapp
            "EMAIL" -> R.drawable.ic_mail
            "CHAT" -> R.drawable.ic_chat
            else -> R.drawable.ic_user_acc
        }
    }
}
