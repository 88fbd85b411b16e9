/*
 * Shows a password dialog whose accept button compares the typed text with the password stored in
 * PreferenceService. createDialog builds a plain Dialog rather than using this DialogFragment's
 * own dialog, inflates the binding into _binding, styles the input, wires close, dismiss and
 * accept handlers and shows it before returning. A wrong password keeps the dialog open with an
 * error message and the KO input background; an empty field makes accept do nothing.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater

import androidx.fragment.app.DialogFragment

import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.DialogPasswordBinding
import com.galnevex.common.domain.PreferenceService

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Class to create the password dialog
 */

class PasswordDialog(
    private val preferenceService: PreferenceService
) : DialogFragment(), KoinComponent {

    /**
     * Set inside createDialog and not cleared in this class; reading binding before createDialog
     * has run throws.
     */
    private var _binding: DialogPasswordBinding? = null
    private val binding get() = _binding
        ?: throw IllegalStateException("ViewBinding is only valid between onCreateView and onDestroyView")

    val styles: StylesUtils by inject()


    /**
     * Creates a new dialog
     */
    fun createDialog(
       context: Context,
        onAcceptListener: () -> Unit,
        onDialogClose: (() -> Unit)? = null,

    ): Dialog {

        return Dialog(context)
            .apply {
                _binding = DialogPasswordBinding.inflate(LayoutInflater.from(context))

                // A transparent window background lets only the layout's own shapes show around
                // the content.
                this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                setContentView(binding.root)

                binding.apply {

                    // Inside binding.apply, setOnDismissListener and dismiss resolve to the Dialog
                    // receiver, so the close callback runs on every dismissal, including after a
                    // correct password.
                    setOnDismissListener {
                        onDialogClose?.invoke()
                    }

                    dialogPinClose.setOnClickListener {
                        dismiss()
                    }

                    styles.applyButtonStyle(dialogPinAccept)
                    etPasswordPopUpLayout.background = styles.backgroundInputStyle()
                    etPasswordPopUp.background = ColorDrawable(Color.TRANSPARENT)

                    dialogPinAccept.setOnClickListener {
                        if (!etPasswordPopUp.text.isNullOrEmpty()) {
                            // The stored password is read at click time, so preference changes are
                            // picked up; a null stored value never matches, because the typed text
                            // is non-empty here.
                            val requestPassword =
                                preferenceService.getPreference(PreferenceService.PASSWORD)

                            if (etPasswordPopUp.text.toString() == requestPassword) {
                                dismiss()
                                onAcceptListener.invoke()
                            } else {
                                messageDialogPassword.setText(R.string.popup_password_message_ko)
                                etPasswordPopUpLayout.background = styles.backgroundKOInputStyle()
                            }
                        }
                    }

                }

                show()
            }
        }

}
