/*
 * Shows a downloads dialog whose accept and cancel buttons are styled through the injected
 * StylesUtils. Each button runs its own callback, which defaults to a no-op, then dismisses the
 * dialog, and the dialog is shown at once.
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

object DownloadsDialog : KoinComponent {

    val styles: StylesUtils by inject()

    fun createDialog(
        context: Context,
        onAcceptListener: () -> Unit = {},
        onCancelListener: () -> Unit = {},
    ) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_downloads, null)
        val btnAccept = view.findViewById<Button>(R.id.btn_accept)
        val btnCancel = view.findViewById<Button>(R.id.btn_cancel)
        builder.setView(view)
        val alertDialog = builder.create()
        styles.applyButtonStyle(btnAccept)
        styles.applyButtonTransparentStyle(btnCancel)
        // Unlike the delete-recording dialog, the callback runs before dismiss is called, so it
        // executes while the dialog is still open.
        btnAccept.setOnClickListener {
            onAcceptListener()
            alertDialog.dismiss()
        }
        btnCancel.setOnClickListener {
            onCancelListener()
            alertDialog.dismiss()
        }
        alertDialog.show()
    }
}
