/*
 * Builds a plain Dialog with a title, a message, an accept button and an optional cancel button,
 * configured through createDialog rather than the fragment lifecycle. createDialog inflates the
 * binding and copies its arguments into fields. applyDialogConfigurations then sets texts,
 * StylesUtils styles, visibility and click handlers, and applyFocusColor may override both button
 * tints. Both helpers read the shared binding and fields, so they must run after inflation and
 * storage. Each click runs its callback first and then dismisses the dialog.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.normevik.StylesUtils
import com.normevik.databinding.DialogLogoutBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LogoutDialog : DialogFragment(), KoinComponent {
    private var _binding: DialogLogoutBinding? = null
    /**
     * Throws if read before createDialog has inflated the layout, or after onDestroyView has
     * cleared it.
     */
    private val binding: DialogLogoutBinding
        get() = _binding ?: throw IllegalStateException("ViewBinding is only valid between onCreateView and onDestroyView")
    private val styles: StylesUtils by inject()
    /**
     * Holds the Dialog from the latest createDialog call; the click handlers dismiss whatever this
     * points to when clicked.
     */
    private var dialog: Dialog? = null
    private var titleText: String? = null
    private var messageText: String? = null
    private var buttonTextAccept: String? = null
    private var buttonTextCancel: String? = null
    private var focusColor: String? = null
    private var onAcceptClickListener: (() -> Unit)? = null
    private var onCancelClickListener: (() -> Unit)? = null
    /**
     * Defaults to false, so the cancel button stays hidden unless a caller asks for it.
     */
    private var showCancelButton: Boolean = false

    fun createDialog(
        context: Context,
        title: String?,
        message: String?,
        buttonTextAccept: String?,
        buttonTextCancel: String?,
        focusColor: String? = null,
        onAcceptClickListener: (() -> Unit)? = null,
        onCancelClickListener: (() -> Unit)? = null,
        showCancelButton: Boolean = false
    ): Dialog? {
        dialog = Dialog(context)
        _binding = DialogLogoutBinding.inflate(LayoutInflater.from(context))
        dialog?.setContentView(binding.root)

        // Store the dialog configuration parameters
        this.titleText = title
        this.messageText = message
        this.buttonTextAccept = buttonTextAccept
        this.buttonTextCancel = buttonTextCancel
        this.focusColor = focusColor
        this.onAcceptClickListener = onAcceptClickListener
        this.onCancelClickListener = onCancelClickListener
        this.showCancelButton = showCancelButton

        // Apply the dialog configurations
        applyDialogConfigurations()
        // Called last, so a tint set here is not overwritten by the style calls made in
        // applyDialogConfigurations.
        applyFocusColor()

        return dialog
    }

    private fun applyDialogConfigurations() {
        binding.title.text = titleText
        binding.message.text = messageText
        binding.btAccept.text = buttonTextAccept
        binding.btCancel.text = buttonTextCancel

        // Apply styles
        styles.applyButtonStyle(binding.btAccept)
        styles.applyButtonTransparentStyle(binding.btCancel)
        styles.applyBackgroundDialog(binding.background, binding.layoutTitle, binding.title)

        // Handle button visibility
        binding.btCancel.visibility = if (showCancelButton) View.VISIBLE else View.GONE

        // Set button click listeners
        binding.btAccept.setOnClickListener {
            onAcceptClickListener?.invoke()
            dialog?.dismiss()
        }

        binding.btCancel.setOnClickListener {
            onCancelClickListener?.invoke()
            dialog?.dismiss()
        }
    }

    private fun applyFocusColor() {
        // A null or empty value leaves the styled colors alone. Otherwise the value is taken
        // without a leading hash: "FF0000" becomes "#FF0000". Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        if (!focusColor.isNullOrEmpty()) {
            val color = Color.parseColor("#$focusColor")
            binding.btAccept.backgroundTintList = ColorStateList.valueOf(color)
            binding.btCancel.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the inflated views; later binding reads throw.
        _binding = null
    }
}
