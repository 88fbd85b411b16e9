/*
 * Shows a four-digit PIN entry dialog that checks the typed digits against profilePin and calls
 * the accept callback only on a match. createDialog must run first, because it stores the binding
 * that isEmpty, isPinFilled and the background helpers read. It then wires key and text listeners
 * onto the four digit fields and shows the dialog. Typing moves focus forward, deleting moves it
 * back, and each digit is masked after a delay. pinCodeFilled records which fields are masked, so
 * masking and unmasking each happen once per fill.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import com.normevik.R
import com.normevik.databinding.DialogProfilePinBinding
import com.normevik.utils.DotPasswordTransformation

class CustomProfilePinDialog(
    val isEdit: Boolean = false,
    val profileName: String = "",
    private val profilePin: String? = null,
    private val customMessage: String? = null,
    private val customTitle: String? = null
) {
    /**
     * Delay in milliseconds before a typed digit is replaced by its masked form.
     */
    private val passwordHideTimeout: Long = 500

    lateinit var binding: DialogProfilePinBinding
    /**
     * One flag per digit field, indexed 0 to 3, set when a mask is scheduled and cleared when the
     * field empties, so repeated text changes don't post a second mask.
     */
    private var pinCodeFilled: BooleanArray = BooleanArray(4)

    fun createDialog(
        context: Context,
        binding: DialogProfilePinBinding,
        onAcceptListener: () -> Unit
    ): Dialog {
        this.binding = binding
        val dialog = object : Dialog(context) {}
        dialog.setContentView(binding.root)

        // customMessage takes precedence; otherwise the edit or insert string is formatted with
        // profileName.
        val msg = customMessage ?: if (isEdit) {
            context.getString(R.string.edit_pin_message, profileName)
        } else {
            context.getString(R.string.insert_pin, profileName)
        }
        binding.pinDialogMessage.setText(msg)
        customTitle?.let { binding.pinDialogTitle.setText(it) }

        val fields = listOf(
            binding.alertPinDigit1,
            binding.alertPinDigit2,
            binding.alertPinDigit3,
            binding.alertPinDigit4
        )

        // Moves focus back on delete in an empty field, forward on a key press in a filled one
        fields.forEachIndexed { index, field ->
            field.setOnKeyListener { _, keyCode, event ->
                setBackground()
                // Any key press first resets the red error backgrounds. A delete in an empty field
                // has nothing to remove there, so focus goes to the previous field with the cursor
                // at its end; the first field has no previous one, hence index > 0.
                if (field.text.isEmpty() && keyCode == KeyEvent.KEYCODE_DEL && index > 0) {
                    val previous = fields[index - 1]
                    previous.requestFocus()
                    previous.setSelection(previous.length())
                } else if (
                    field.text.isNotEmpty() &&
                    keyCode != KeyEvent.KEYCODE_DEL &&
                    event.action == KeyEvent.ACTION_DOWN &&
                    event.number.isDigit() &&
                    index < fields.lastIndex
                ) {
                    // Example: field 2 already holds 7 and the user presses 3, so focus moves to
                    // field 3 and it receives 3 directly.
                    val next = fields[index + 1]
                    next.requestFocus()
                    next.setText(event.number.toString())
                    next.setSelection(next.length())
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                false
            }
        }

        fields.forEachIndexed { index, field ->
            field.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // A single character means the field was just filled. If the field ahead is
                    // already full, focus goes to the first empty field instead, for instance
                    // after correcting field 2 while 3 and 4 are filled; when none is empty, focus
                    // stays put.
                    if (s.length == 1) {
                        val next = fields.getOrNull(index + 1)
                        next?.let {
                            // If the next field is already filled, jump to the first empty one
                            if (it.text.toString().isNotEmpty()) {
                                fields.firstOrNull { f -> f.text.isEmpty() }?.requestFocus()
                            } else {
                                next.requestFocus()
                            }
                        }
                        // The index is passed 1-based, and the helpers subtract one to reach
                        // pinCodeFilled.
                        applyPasswordTransformation(field, index + 1)
                    } else if (s.isEmpty()) {
                        removePasswordTransformation(field, index + 1)
                        // isEmpty here is the dialog's own check of all four fields, so focus
                        // steps back only while some digit remains; clearing in the order 4, 3, 2,
                        // 1 walks focus down to field 1.
                        fields.getOrNull(index - 1)?.let { prev ->
                            if (!isEmpty()) {
                                prev.requestFocus()
                                prev.setSelection(prev.text.length)
                            }
                        }
                    }
                    // Re-evaluated on every change, so Accept is enabled only while all four
                    // fields hold a digit.
                    binding.dialogPinAccept.isEnabled = isPinFilled(binding)
                }
                override fun afterTextChanged(s: Editable) {}
            })
        }

        binding.dialogPinAccept.setOnClickListener {
            // The leading empty string makes this String concatenation, so each Editable is
            // appended as its text.
            val pin = "" + binding.alertPinDigit1.text +
                    binding.alertPinDigit2.text +
                    binding.alertPinDigit3.text +
                    binding.alertPinDigit4.text

            // A null profilePin never equals the built string, so that case always takes the error
            // branch.
            if (pin == profilePin) {
                onAcceptListener()
                dialog.dismiss()
            } else {
                // A mismatch paints all fields red, clears them and returns focus to the first
                // field for a fresh attempt.
                setKoBackground()
                binding.alertPinDigit1.requestFocus()
            }
        }

        binding.deletePinButton.setOnClickListener {
            dialog.dismiss()
        }

        // Accept starts disabled because no digit has been typed yet.
        binding.dialogPinAccept.isEnabled = false
        binding.alertPinDigit1.requestFocus()
        dialog.show()
        return dialog
    }

    // Masks the digit after a short delay; index is 1-based
    private fun applyPasswordTransformation(editText: EditText, index: Int) {
        // The delayed post lets the digit show briefly before it is dotted. The flag is set at
        // once, so another change within the delay doesn't queue a second post.
        if (!pinCodeFilled[index - 1]) {
            Handler(Looper.getMainLooper()).postDelayed({
                editText.transformationMethod = DotPasswordTransformation()
                editText.setSelection(editText.text.length)
            }, passwordHideTimeout)
            pinCodeFilled[index - 1] = true
        }
    }

    private fun removePasswordTransformation(editText: EditText, index: Int) {
        // Only a masked field is unmasked, and its flag is cleared so the next digit typed there
        // is masked again.
        if (pinCodeFilled[index - 1]) {
            editText.transformationMethod = null
            pinCodeFilled[index - 1] = false
        }
    }

    private fun isPinFilled(binding: DialogProfilePinBinding): Boolean {
        return binding.alertPinDigit1.text.isNotEmpty() &&
                binding.alertPinDigit2.text.isNotEmpty() &&
                binding.alertPinDigit3.text.isNotEmpty() &&
                binding.alertPinDigit4.text.isNotEmpty()
    }

    /**
     * Public check also used by the text listeners; it reads the lateinit binding, so calling it
     * before createDialog throws.
     */
    fun isEmpty(): Boolean {
        return binding.alertPinDigit4.text.isEmpty() &&
                binding.alertPinDigit3.text.isEmpty() &&
                binding.alertPinDigit2.text.isEmpty() &&
                binding.alertPinDigit1.text.isEmpty()
    }

    private fun setKoBackground() {
        binding.apply {
            alertPinDigit1.setBackgroundResource(R.drawable.pin_input_error_with_overlay)
            alertPinDigit2.setBackgroundResource(R.drawable.pin_input_error_with_overlay)
            alertPinDigit3.setBackgroundResource(R.drawable.pin_input_error_with_overlay)
            alertPinDigit4.setBackgroundResource(R.drawable.pin_input_error_with_overlay)
            // Clearing runs from the last field to the first, so each clear triggers the text
            // listener's step-back while earlier digits remain.
            alertPinDigit4.text.clear()
            alertPinDigit3.text.clear()
            alertPinDigit2.text.clear()
            alertPinDigit1.text.clear()
        }
    }

    private fun setBackground() {
        binding.apply {
            alertPinDigit1.setBackgroundResource(R.drawable.dialog_overlay_selector_dark)
            alertPinDigit2.setBackgroundResource(R.drawable.dialog_overlay_selector_dark)
            alertPinDigit3.setBackgroundResource(R.drawable.dialog_overlay_selector_dark)
            alertPinDigit4.setBackgroundResource(R.drawable.dialog_overlay_selector_dark)
        }
    }
}
