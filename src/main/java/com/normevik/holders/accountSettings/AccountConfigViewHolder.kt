/*
 * Binds one settings row that shows a localized section title and passes taps back through the
 * onItemClick callback. Each bind first picks the row background from the Koin-injected client
 * configuration, then applies the separator type fixed at construction, then sets the title and
 * click listener. Separator visibility depends only on the SeparatorType.
 */
package com.normevik.holders.accountSettings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.normevik.databinding.AccountConfigBinding
import com.normevik.interfaces.ViewSeparatorInterface
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.hide
import com.galnevex.common.domain.show
import com.galnevex.common.domain.settings.SectionSettings
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountConfigViewHolder(
        private val onItemClick: (SectionSettings) -> Unit,
        private val separatorType: ViewSeparatorInterface.SeparatorType,
        private val binding: AccountConfigBinding
) : BaseViewHolder<SectionSettings>(binding.root), ViewSeparatorInterface, KoinComponent {

    /**
     * Resolved lazily through Koin, so the provider is looked up on the first bind rather than at
     * construction.
     */
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    override fun bind(item: SectionSettings) {
        // When tinting is enabled, the background from the layout is kept.
        if (!clientConfigurationProvider.hasTintedBackgroundColorOnSettings()) {
            binding.root.background = ColorDrawable(Color.TRANSPARENT)
        }
        useSeparator(separatorType)

        with(binding) {
            // The title is chosen by the device's two-letter language code, for example "en" for
            // an English locale.
            settingTitle.text = item.title.getCurrentLanguage(Locale.getDefault().language)
            // The listener is set again on every bind so that a recycled holder reports the item
            // it currently shows.
            root.setOnClickListener { onItemClick.invoke(item) }
        }
    }

    /**
     * TOP shows only the upper separator view and BOTTOM only bottomSeparator. BOTH and NONE show
     * or hide both.
     */
    override fun useSeparator(type: ViewSeparatorInterface.SeparatorType) {
        with(binding){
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
