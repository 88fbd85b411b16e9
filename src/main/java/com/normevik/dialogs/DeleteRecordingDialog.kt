/*
 * Shows a confirmation dialog for removing recordings, built from an inflated layout inside an
 * AlertDialog. The recording type and the plural flag together pick one of four sets of title,
 * message and accept-button strings. Both buttons are styled through the injected StylesUtils.
 * Accept closes the dialog and then runs the caller's callback, while cancel only closes it.
 */
package com.normevik.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.normevik.R
import com.normevik.StylesUtils
import com.galnevex.common.domain.channel.RecordingType

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DeleteRecordingDialog : KoinComponent {

    /**
     * Resolved lazily from Koin on first access, which happens during the first createDialog call.
     */
    val styles: StylesUtils by inject()

    fun createDialog(recordingType: RecordingType, plural: Boolean, context: Context, onAcceptListener: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_delete_recording, null)
        val title = view.findViewById<TextView>(R.id.title)
        val message = view.findViewById<TextView>(R.id.message)
        val btnCancel = view.findViewById<Button>(R.id.btCancel)
        val btnAccept = view.findViewById<Button>(R.id.btAccept)
        // Only RECORDED gets the delete wording, and every other type gets the cancel wording. For
        // example, RECORDED with plural true puts the plural delete strings on the title, message
        // and accept button, with the button reusing the title string.
        when(recordingType){
            RecordingType.RECORDED -> {
                if(plural) {
                    title.setText(R.string.delete_recording_item_plural)
                    message.setText(R.string.delete_recording_item_plural_message)
                    btnAccept.setText(R.string.delete_recording_item_plural)
                } else {
                    title.setText(R.string.delete_recording_item)
                    message.setText(R.string.delete_recording_item_message)
                    btnAccept.setText(R.string.delete_recording_item)
                }
            }
            else -> {
                if(plural) {
                    title.setText(R.string.cancel_recording_item_plural)
                    message.setText(R.string.cancel_recording_item_plural_message)
                    btnAccept.setText(R.string.cancel_recording_item_plural)
                } else {
                    title.setText(R.string.cancel_recording_item)
                    message.setText(R.string.cancel_recording_item_message)
                    btnAccept.setText(R.string.cancel_recording_item)
                }
            }
        }
        builder.setView(view)
        // The dialog is created before the listeners are attached so that both click handlers can
        // dismiss it.
        val alertDialog = builder.create()
        styles.applyButtonStyle(btnAccept)
        styles.applyButtonTransparentStyle(btnCancel)
        // Because it dismisses first, onAcceptListener runs after the dialog has closed.
        btnAccept.setOnClickListener {
            alertDialog.dismiss()
            onAcceptListener()
        }
        btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }
}
