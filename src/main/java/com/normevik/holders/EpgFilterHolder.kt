/*
 * Binds one EPG filter chip: every item gets a click callback and, when an enterprise focus colour
 * is set, that colour as its background. FILTER items also get their title and selected or
 * unselected styling. When the client configuration shows filters on search, the chip layout is
 * resized and tinted, and the tint is cleared for unselected chips.
 */
package com.normevik.holders

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.normevik.R
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.common.domain.dpToPx
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("DEPRECATION")
class EpgFilterHolder(private val onClick: (EpgFilter) -> Unit,
                      private val view: View, private val clientConfigurationProvider: ClientConfigurationProvider
): BaseViewHolder<EpgFilter>(view), KoinComponent {
    /**
     * Read again on every bind, so a changed focus colour shows on the next rebind.
     */
    private val preferenceService: PreferenceService by inject()

    override fun bind(item: EpgFilter) {
        val focusColorEnterprise: String? = preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
        if (!focusColorEnterprise.isNullOrEmpty()) {
            // For FILTER items both selection branches assign a new view background, so only other
            // types keep this colour.
            view.setBackgroundColor(Color.parseColor("#" + focusColorEnterprise))
        }

        view.setOnClickListener {
            onClick(item)
        }
        if (item.type == "FILTER") {
            view.findViewById<TextView>(R.id.epg_filter_Text).text = item.title;
            if (clientConfigurationProvider.displaysFiltersOnSearch()) {
                // The params are edited and assigned back so the layout is measured again; dpToPx
                // turns 16 dp into a pixel margin.
                val params = view.findViewById<ConstraintLayout>(R.id.epg_filter_layout).layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = view.context.dpToPx(16).toInt()
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                view.findViewById<ConstraintLayout>(R.id.epg_filter_layout).layoutParams = params
            }

            when (item.selected) {
                true -> {
                    // On search screens the text is white whatever the focus colour; elsewhere the
                    // accent colour marks the selection.
                    view.findViewById<TextView>(R.id.epg_filter_Text).setTextColor(if (clientConfigurationProvider.displaysFiltersOnSearch()) Color.WHITE else view.resources.getColor(R.color.colorAccent))
                    view.background = view.resources.getDrawable(R.drawable.epg_button_background_active)
                    if (clientConfigurationProvider.displaysFiltersOnSearch()) {
                        // With no enterprise colour stored, R.color.focus is used, so selected
                        // chips on search are always tinted.
                        if (!focusColorEnterprise.isNullOrEmpty()) {
                            view.findViewById<ConstraintLayout>(R.id.epg_filter_layout).background.setTint(Color.parseColor("#" + focusColorEnterprise))
                            view.findViewById<TextView>(R.id.epg_filter_Text).setTextColor(Color.WHITE)
                        } else {
                            view.findViewById<ConstraintLayout>(R.id.epg_filter_layout).background.setTint(view.resources.getColor(R.color.focus))
                        }
                    }
                }
                false -> {
                    view.findViewById<TextView>(R.id.epg_filter_Text).setTextColor(view.resources.getColor(R.color.inactiveFilterText))
                    view.background = view.resources.getDrawable(R.drawable.epg_button_background)
                    if (clientConfigurationProvider.displaysFiltersOnSearch()) {
                        // Clears any tint left from an earlier selected bind of this holder, so
                        // the drawable shows its own colours.
                        view.findViewById<ConstraintLayout>(R.id.epg_filter_layout).background?.setTintList(null)
                    }
                }
            }

        }
    }

}
