/*
 * Binds one language choice as a radio button. The button is checked when its value matches the
 * language from ProvideLocale, and a click reports the choice's value.
 */
package com.normevik.holders

import android.view.View
import android.widget.RadioButton
import com.normevik.R
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.settings.SectionSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class LanguageViewHolder(
    private val onLanguageClick: (language: String) -> Unit,
    containerView: View
) : BaseViewHolder<SectionSettings>(containerView), KoinComponent {

    private val provideLocale: ProvideLocale by inject()

    override fun bind(item: SectionSettings) {

        val button = containerView.findViewById<RadioButton>(R.id.radio_button)
        val context = containerView.context

        // getLanguage may return null, and both fallbacks below handle that case.
        val language = provideLocale.getLanguage(context)
        button.tag = item.title
        // Without a stored language, Portuguese is treated as the selected one
        button.isChecked = item.value == (language ?: "pt")
        // The label follows the stored language when there is one and otherwise the device
        // language. For example, with no stored language and an item value of "pt", the button is
        // checked and its title is read for the device language.
        button.text = item.title.getCurrentLanguage(language ?: Locale.getDefault().language)
        button.setOnClickListener {
            onLanguageClick(item.value)
        }
    }
}
