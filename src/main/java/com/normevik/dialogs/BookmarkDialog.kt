/*
 * Shows a dialog that lets playback resume from a bookmark or restart, and passes the chosen start
 * position to a callback as a string. A singleton holds the injected styles. createDialog inflates
 * the layout, fills the message, styles the buttons, wires their clicks, then rounds and shows the
 * dialog.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.normevik.R
import com.normevik.StylesUtils
import com.galnevex.common.domain.TimeUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Diálogo que permite retomar la reproducción de un contenido desde su marcador o empezarla desde el principio.
 */
object BookmarkDialog : KoinComponent {

    val styles: StylesUtils by inject()

    /**
     * The callback receives either position unchanged or "0", and the cancel icon calls nothing.
     */
    fun createDialog(
        titleBookmark: String,
        position: String,
        context: Context,
        onAcceptListener: (String) -> Unit
    ) {
        val dialog = Dialog(context)

        val inflater = LayoutInflater.from(context)
        val content = inflater.inflate(R.layout.dialog_bookmark, null)

        val message = content.findViewById<TextView>(R.id.message)
        val btnBookmark = content.findViewById<Button>(R.id.btnBookmark)
        val btnFromStart = content.findViewById<Button>(R.id.btnFromStart)
        val btCancel = content.findViewById<ImageView>(R.id.btCancel)

        message.text =
            context.resources.getString(R.string.bookmark_dialog_description, titleBookmark)

        dialog.setContentView(content)

        // styles
        styles.applyButtonStyle(btnBookmark)
        styles.applyButtonTransparentStyle(btnFromStart)

        // An empty position or "0" hides the resume button, leaving the from-start and cancel
        // choices. For example, "90000" shows a resume button labelled with
        // milisToHourMinutesSeconds(90000), while a non-integer string makes toInt throw.
        if (position.isNotEmpty() && position != "0") {
            btnBookmark.text = context.resources.getString(
                R.string.bookmark_btn,
                TimeUtils.milisToHourMinutesSeconds(position.toInt())
            )
            btnBookmark.setOnClickListener {
                // The dialog is dismissed before the callback runs.
                dialog.dismiss()
                onAcceptListener.invoke(position)
            }
        } else {
            btnBookmark.visibility = View.GONE
        }

        btnFromStart.setOnClickListener {
            dialog.dismiss()
            onAcceptListener.invoke("0")
        }

        // Cancel only dismisses the dialog, so the callback is never invoked.
        btCancel.setOnClickListener { dialog.dismiss() }

        styles.applyRoundedDialog(dialog)
        dialog.show()
    }
}
