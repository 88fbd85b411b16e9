/*
 * Builds the rows of a language list backed by SectionSettings items. Each new row's radio button
 * is styled from a stored focus-colour preference, then wrapped in a LanguageViewHolder together
 * with the click callback. The style helper and the preference service come from Koin and are
 * resolved lazily on first use.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.holders.LanguageViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.settings.SectionSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LanguageAdapter(
    private val onLanguageClicked: (item: String) -> Unit
) : BaseRecyclerAdapter<SectionSettings, LanguageViewHolder>(), KoinComponent {

    private val styles: StylesUtils by inject()
    private val preferenceService: PreferenceService by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_language, parent, false)
        val radioButton = view.findViewById<RadioButton>(R.id.radio_button)
        // The preference is read once per created holder, so rows created earlier keep their old
        // style. A null or empty value falls back to the default radio style.
        val preference = preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
        if (!preference.isNullOrEmpty()) {
            styles.applyStyleRadioButtonEnterprise(radioButton, preference)
        } else {
            styles.applyStyleRadioButton(radioButton)
        }

        return LanguageViewHolder(onLanguageClicked, view)
    }
}
