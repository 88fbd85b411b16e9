/*
 * Builds and shows a small tooltip dialog for a live program, with the channel logo, the title, an
 * optional season subtitle and the start and end time. createDialog does all the work: it inflates
 * the layout, applies the injected style to the background, fills the views and shows the dialog
 * before returning it.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.normevik.StylesUtils
import com.normevik.databinding.DialogTooltipBinding
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.Program
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TooltipDialog: DialogFragment(), KoinComponent {

    /**
     * Marker that splits a title into the main title and a season subtitle.
     */
    private val delimiterSeason = "(Temp."

    val styles: StylesUtils by inject()

    fun createDialog(context: Context, program: Program, asset: AssetLive): Dialog {
        val dialog = Dialog(context)
        val binding = DialogTooltipBinding.inflate(LayoutInflater.from(dialog.context))
        // The window background is made transparent so that only the styled layout background is
        // seen.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setContentView(binding.root)

        styles.applyBackgroundTooltip(binding.background)
        binding.tooltipImage.bindImageFromUrl(asset.images.channelLogoImage)

        // Titles with a season part show it as a subtitle, without brackets
        if (program.title.contains(delimiterSeason)) {

            val splitTitle = program.title.split(delimiterSeason).toTypedArray()
            // Example: "Show (Temp. 2)" splits into "Show " and " 2)", giving the subtitle "Temp.
            // 2" once both brackets are removed. Only the text between the first and second marker
            // is kept.
            val subTitle = "$delimiterSeason${splitTitle[1]}".replace("(","").replace(")","")

            binding.tooltipTitle.text = splitTitle[0]
            binding.tooltipSubtitle.text = subTitle
            binding.tooltipSubtitle.visibility = View.VISIBLE

        } else binding.tooltipTitle.text = program.title


        binding.tooltipTime.text = program.formattedStartAndEnd
        // The dialog is already visible when the caller gets it.
        dialog.show()
        return dialog
    }

}
