/*
 * Builds a plain Dialog around a binding the caller has already inflated, and styles its two
 * buttons through the injected StylesUtils. Accept runs onDelete before dismissing, while cancel
 * only dismisses. The dialog is returned without being shown.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import com.normevik.StylesUtils
import com.normevik.databinding.DialogDeletePinBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Asks before a profile's PIN is deleted; onDelete runs only on accept.
 */
class DeletePinDialog : KoinComponent {

    private val styles: StylesUtils by inject()

    fun createDialog(context: Context, binding: DialogDeletePinBinding, onDelete: () -> Unit): Dialog {
        val dialog = Dialog(context)
        // The caller's binding root becomes the content, so it must not already have a parent.
        dialog.setContentView(binding.root)

        styles.applyButtonStyle(binding.btAccept)
        styles.applyButtonTransparentStyle(binding.btCancel)

        binding.btAccept.setOnClickListener {
            onDelete()
            dialog.dismiss()
        }
        binding.btCancel.setOnClickListener {
            dialog.dismiss()
        }
        return dialog
    }
}
