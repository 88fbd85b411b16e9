/*
 * Shows one hour label. When an enterprise focus colour is stored, the row background is painted
 * with it.
 */
package com.normevik.holders

import android.graphics.Color
import com.normevik.StylesUtils
import com.normevik.databinding.HolderHoursBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.PreferenceService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HoursHolder(
    private val binding: HolderHoursBinding
) : BaseViewHolder<String>(binding.root), KoinComponent {

    val styles: StylesUtils by inject()
    private val preferenceService: PreferenceService by inject()

    override fun bind(item: String) {
        binding.hourText.text = item
        // The stored colour has no leading '#', so "FF0000" becomes "#FF0000". A null or empty
        // preference leaves the background as it is, and a malformed value makes Color.parseColor
        // throw.
        preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)?.takeIf { it.isNotEmpty() }?.also {
            binding.frameLayout.setBackgroundColor(Color.parseColor("#$it"))
        }
    }
}
