/*
 * Builds a full-screen-themed plain Dialog that shows a reminder message naming an asset, with a
 * go-watch button and a cancel button. `createDialog` reads only its own parameters and not the
 * fragment's view, and it returns the dialog already shown.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.normevik.R
import com.normevik.databinding.DialogReminderBinding

class ReminderDialog : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's own view is the platform `activity_list_item` layout. The reminder
        // content is not part of this view.
        return inflater.inflate(android.R.layout.activity_list_item, container, false)
    }

    fun createDialog(context: Context, assetName: String?, onGoToSeeClicked: (View) -> Unit): Dialog {

        // The window background is transparent and its size is WRAP_CONTENT, so the visible area
        // is only what the bound layout draws.
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            window?.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        val binding = DialogReminderBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        // `assetName` may be null and is passed unchanged as the format argument of the message
        // string.
        binding.reminderMessage.text = context.resources.getString(R.string.reminder_dialog_message, assetName)

        // The caller's callback receives the clicked view and runs before the dialog closes.
        binding.goWatchItButton.setOnClickListener {
            onGoToSeeClicked(it)
            dialog.dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCancelable(true)

        dialog.show()
        // The shown dialog is returned so the caller can keep it and dismiss it later.
        return dialog
    }
}
