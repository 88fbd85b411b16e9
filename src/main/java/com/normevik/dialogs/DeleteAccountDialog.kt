/*
 * Builds and shows a confirm-or-cancel dialog for account deletion from an inflated layout,
 * styling its two buttons through the injected StylesUtils. Each button runs its callback first
 * and then dismisses the dialog, and both callbacks default to doing nothing.
 */
package com.normevik.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import com.normevik.R
import com.normevik.StylesUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DeleteAccountDialog : KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so a StylesUtils binding must be registered
     * before createDialog runs.
     */
    val styles: StylesUtils by inject()

    fun createDialog(
        context: Context,
        onAcceptListener: () -> Unit = {},
        onCancelListener: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(context)
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_account, null)

        val btnAccept = dialogView.findViewById<Button>(R.id.btAccept)
        val btnCancel = dialogView.findViewById<Button>(R.id.btCancel)

        builder.setView(dialogView)
        val alertDialog = builder.create()

        styles.applyAlertButtonStyle(btnAccept)
        styles.applyButtonTransparentStyle(btnCancel)

        btnAccept.setOnClickListener {
            onAcceptListener()
            alertDialog.dismiss()
        }

        btnCancel.setOnClickListener {
            onCancelListener()
            alertDialog.dismiss()
        }

        BookmarkDialog.styles.applyRoundedDialog(alertDialog)

        alertDialog.show()
    }
}
