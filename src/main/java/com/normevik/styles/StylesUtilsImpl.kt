/*
 * Overrides three DefaultStyles hooks: the register layout is hidden, the window background takes
 * a given colour and dialogs are left without rounding.
 */
package com.normevik.styles

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnevex.common.domain.styles.AppResource

class StylesUtilsImpl(
    context: Context,
    appResource: AppResource
) : DefaultStyles(context, appResource) {
    override fun applyRegisterStyle(view: ConstraintLayout) {
        view.visibility = View.GONE
    }

    override fun updateBackgroundActivity(window: Window, hexColor: String) {
        // hexColor comes without '#', e.g. "FF0000" becomes "#FF0000", and a malformed value makes
        // parseColor throw IllegalArgumentException.
        window.decorView.setBackgroundColor(Color.parseColor("#$hexColor"))
    }

    override fun applyRoundedDialog(dialog: Dialog) {}
}
