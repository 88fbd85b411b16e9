/*
 * Shows a four-digit PIN entry dialog that either creates a new profile PIN or verifies the
 * existing one before it is changed. createDialog inflates the bound layout and styles it. It
 * gives each digit field a TextWatcher that moves focus, swaps the field drawable, masks the digit
 * and relabels the accept button, then wires the accept, close and delete buttons. In create mode
 * the PIN is asked for twice, with the first entry kept in firstPinInserted until a matching
 * second entry arrives; in change mode either profilePin or the stored parental PIN is accepted.
 * PINCODE_FILLED and firstPinInserted live on the instance and are never reset by createDialog, so
 * a second dialog from the same instance starts with whatever the first one left.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import com.google.android.material.snackbar.Snackbar
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.DialogProfilePinBinding
import com.normevik.utils.DotPasswordTransformation
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.styles.AppResource

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A null profilePin selects create mode (enter and confirm a new PIN) and a non-null one selects
 * change mode (verify the current PIN); showDeletePin only controls whether the delete button is
 * visible.
 */
class ProfilePinDialog(private val preferenceService: PreferenceService,
                       private val profilePin : String? = null,
                       private val showDeletePin : Boolean = false) : KoinComponent {

    /**
     * Assigned in createDialog; reading binding before that call throws IllegalStateException.
     */
    private var _binding: DialogProfilePinBinding? = null
    private val styles: StylesUtils by inject()
    private val appResource: AppResource by inject()
    /**
     * Milliseconds a typed digit stays readable before it is replaced by the dot transformation.
     */
    private val PASSWORD_HIDE_TIMEOUT = 500L
    private val binding get() = _binding ?: throw IllegalStateException("ViewBinding is only valid between onCreateView and onDestroyView")
    /**
     * One flag per field, indexed by digit - 1, set when masking has been scheduled so the delayed
     * post is queued only once while the field stays filled.
     */
    private val PINCODE_FILLED = BooleanArray(4)
    /**
     * Empty means the first entry of create mode has not been taken yet; otherwise it holds that
     * entry for the confirmation comparison.
     */
    private var firstPinInserted = ""
    /**
     * Read once when the instance is built, so a later change to the preference is not seen by
     * this dialog.
     */
    private val parentalPin = preferenceService.getPreference(PreferenceService.PARENTAL_PIN, "")

    /**
     * Builds, shows and returns the dialog. view is the Snackbar anchor and is turned red on a
     * wrong PIN. onAcceptListener receives true only after an existing PIN was verified, and false
     * for a newly confirmed PIN or for delete.
     */
    fun createDialog(view : View,
        context: Context,
        onAcceptListener: (pin: String, active: Boolean) -> Unit,
        onDialogClose: (() -> Unit)? = null
    ): Dialog {

        val dialog = Dialog(context)
        _binding = DialogProfilePinBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        with(binding){

            styles.applyButtonStyle(dialogPinAccept)

            pinDialogTitle.text =
                if(profilePin == null)
                    context.getString(R.string.do_you_want_to_add_a_pin)
                else
                    context.getString(R.string.do_you_want_to_change_your_pin)

            pinDialogMessage.text =
                if(profilePin == null)
                    context.getString(R.string.profile_pin_message)
                else
                    context.getString(R.string.insert_your_old_pin)

            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            deletePinButton.visibility  = if(showDeletePin) View.VISIBLE else View.GONE

            // Every field starts with the blank drawable; the watchers switch it to filled or back
            // to blank as text changes.
            alertPinDigit1.background = styles.drawableParentalDigitsBlank()
            alertPinDigit2.background = styles.drawableParentalDigitsBlank()
            alertPinDigit3.background = styles.drawableParentalDigitsBlank()
            alertPinDigit4.background = styles.drawableParentalDigitsBlank()

            background.setBackgroundColor(appResource.getColor(
                context.getString(R.string.dialog_background)
            ))
            titleBackground.setBackgroundColor(appResource.getColor(
                context.getString(styles.obtainTitleBackgroundColorDialog())
            ))

            alertPinDigit1.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) = Unit
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    // A field with exactly one character is filled; an empty one is cleared; any
                    // other length changes neither drawable nor mask and only relabels the button.
                    if (s.length == 1) {
                        alertPinDigit1.background = styles.drawableParentalDigitsFilled()
                        // Focus goes to the first empty field after this one, in the order 2, 3,
                        // 4; if all are filled, focus stays here.
                        if (alertPinDigit2.text.isEmpty()) {
                            alertPinDigit2.requestFocus()
                        } else if (alertPinDigit3.text.isEmpty()) {
                            alertPinDigit3.requestFocus()
                        } else if (alertPinDigit4.text.isEmpty()) {
                            alertPinDigit4.requestFocus()
                        }
                        applyPasswordTransformation(alertPinDigit1, 1)
                    } else if (s.isEmpty()) {
                        alertPinDigit1.background = styles.drawableParentalDigitsBlank()
                        removePasswordTransformation(alertPinDigit1, 1)
                    }
                    updateAcceptLabel(binding, context)
                }
            })

            alertPinDigit2.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) = Unit
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    if (s.length == 1) {
                        alertPinDigit2.background = styles.drawableParentalDigitsFilled()
                        // Order wraps around: 3, then 4, then 1. For example, with fields 1 and 3
                        // filled and 4 empty, typing here moves focus to 4.
                        if (alertPinDigit3.text.isEmpty()) {
                            alertPinDigit3.requestFocus()
                        } else if (alertPinDigit4.text.isEmpty()) {
                            alertPinDigit4.requestFocus()
                        } else if (alertPinDigit1.text.isEmpty()) {
                            alertPinDigit1.requestFocus()
                        }
                        applyPasswordTransformation(alertPinDigit2, 2)
                    } else if (s.isEmpty()) {
                        alertPinDigit2.background = styles.drawableParentalDigitsBlank()
                        removePasswordTransformation(alertPinDigit2, 2)
                        // Emptying this field (for instance with backspace) steps focus back to
                        // field 1 and puts the cursor after its digit, so the next backspace
                        // deletes it.
                        alertPinDigit1.requestFocus()
                        alertPinDigit1.setSelection(alertPinDigit1.text.length)
                    }
                    updateAcceptLabel(binding, context)
                }
            })

            alertPinDigit3.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) = Unit
                override fun beforeTextChanged(s: CharSequence, start: Int,count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    if (s.length == 1) {
                        alertPinDigit3.background = styles.drawableParentalDigitsFilled()
                        // Wrapping order for field 3 is 4, 1, then 2.
                        if (alertPinDigit4.text.isEmpty()) {
                            alertPinDigit4.requestFocus()
                        } else if (alertPinDigit1.text.isEmpty()) {
                            alertPinDigit1.requestFocus()
                        } else if (alertPinDigit2.text.isEmpty()) {
                            alertPinDigit2.requestFocus()
                        }
                        applyPasswordTransformation(alertPinDigit3, 3)
                    } else if (s.isEmpty()) {
                        alertPinDigit3.background = styles.drawableParentalDigitsBlank()
                        removePasswordTransformation(alertPinDigit3, 3)
                        // Same step back as field 2, here landing on field 2.
                        alertPinDigit2.requestFocus()
                        alertPinDigit2.setSelection(alertPinDigit2.text.length)
                    }
                    updateAcceptLabel(binding, context)
                }
            })

            alertPinDigit4.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) = Unit
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    if (s.length == 1) {
                        alertPinDigit4.background = styles.drawableParentalDigitsFilled()
                        // Field 4 only looks back at 1, 2 and 3. Unlike fields 2 and 3, emptying
                        // it leaves focus where it is.
                        if (alertPinDigit1.text.isEmpty()) {
                            alertPinDigit1.requestFocus()
                        } else if (alertPinDigit2.text.isEmpty()) {
                            alertPinDigit2.requestFocus()
                        } else if (alertPinDigit3.text.isEmpty()) {
                            alertPinDigit3.requestFocus()
                        }
                        applyPasswordTransformation(alertPinDigit4, 4)
                    } else if (s.isEmpty()) {
                        alertPinDigit4.background = styles.drawableParentalDigitsBlank()
                        removePasswordTransformation(alertPinDigit4, 4)
                    }
                    // Every field's watcher relabels the accept button. The label is
                    // recomputed whenever any field changes.
                    updateAcceptLabel(binding, context)
                }
            })

            dialogPinAccept.setOnClickListener {

                // An incomplete PIN makes accept act as a dismiss; this matches the label
                // updateAcceptLabel shows while any field is empty.
                if (!isPinFilled(binding)) {
                    dialog.dismiss()
                }
                else {

                    // Fields are joined in order, so digits 1, 2, 3, 4 give "1234".
                    val enteredPin = alertPinDigit1.text.toString() +
                            alertPinDigit2.text.toString() +
                            alertPinDigit3.text.toString() +
                            alertPinDigit4.text.toString()

                    if(profilePin == null) {

                        // First pass: remember the entry, ask for confirmation and clear the
                        // fields. Clearing fires every watcher with empty text, which resets
                        // drawables, masks and the button label.
                        if (firstPinInserted.isEmpty()) {
                            firstPinInserted = enteredPin
                            binding.pinDialogMessage.text =
                                context.getString(R.string.confirm_pin_title)

                            clearPin(binding)
                            alertPinDigit1.requestFocus()
                        } else if (enteredPin == firstPinInserted) {
                            dialog.dismiss()
                            onAcceptListener(enteredPin, false)
                        } else {
                            showErrorMessage(view, context, R.string.wrong_pin)
                            setKoBackground(binding)
                        }
                    }
                    else if(profilePin != enteredPin && parentalPin != enteredPin) {
                        showErrorMessage(view, context, R.string.wrong_pin)
                        setKoBackground(binding)
                    }
                    else {
                        dialog.dismiss()
                        onAcceptListener(enteredPin, true)
                    }
                }
            }
            dialogPinClose.setOnClickListener {
                dialog.dismiss()
            }
            deletePinButton.setOnClickListener {
                dialog.dismiss()
                // Fixed value passed to the listener when the pin is deleted
                onAcceptListener("99999", false)
            }
            // Runs for every dismissal path: accept, close, delete, an incomplete accept, and any
            // dismissal not started by these buttons.
            dialog.setOnDismissListener { onDialogClose?.invoke() }
        }

        dialog.show()
        return dialog
    }

    private fun applyPasswordTransformation(text: EditText, digit: Int) {
        if(!PINCODE_FILLED[digit - 1]) {
            // The post goes to the main looper so the transformation is applied on the UI thread
            // after the delay, letting the user briefly see the digit.
            Handler(Looper.getMainLooper()).postDelayed({
                text.transformationMethod = DotPasswordTransformation()
            }, PASSWORD_HIDE_TIMEOUT)
            // Set right away, not when the post runs, so a second change before the timeout does
            // not queue another post.
            PINCODE_FILLED[digit - 1] = true
        }
    }

    private fun removePasswordTransformation(text: EditText, digit: Int) {
        // Only a field flagged as masked is reset, which clears the flag so the next digit typed
        // is shown briefly and then masked again.
        if(PINCODE_FILLED[digit - 1]) {
            text.transformationMethod = null
            PINCODE_FILLED[digit - 1] = false
        }
    }

    private fun isPinFilled(binding: DialogProfilePinBinding) : Boolean{
        return binding.alertPinDigit1.text.isNotEmpty() &&
                binding.alertPinDigit2.text.isNotEmpty() &&
                binding.alertPinDigit3.text.isNotEmpty() &&
                binding.alertPinDigit4.text.isNotEmpty()
    }

    private fun updateAcceptLabel(binding: DialogProfilePinBinding, context: Context) {
        // The label reads as confirm only when all four fields hold text, and as the decline
        // message otherwise.
        binding.dialogPinAccept.text = if (isPinFilled(binding))
            context.getString(R.string.confirm)
        else
            context.getString(R.string.no_thank_you_message)
    }

    private fun clearPin(binding: DialogProfilePinBinding){
        // Each clear fires that field's watcher with empty text; for fields 2 and 3 this also
        // requests focus on the previous field.
        binding.alertPinDigit1.text.clear()
        binding.alertPinDigit2.text.clear()
        binding.alertPinDigit3.text.clear()
        binding.alertPinDigit4.text.clear()
    }

    /**
     * The KO drawables stay until a field's text becomes one character or empty, when its watcher
     * sets filled or blank again.
     */
    private fun setKoBackground(binding: DialogProfilePinBinding){
        binding.alertPinDigit1.background = styles.drawableParentalDigitsKO()
        binding.alertPinDigit2.background = styles.drawableParentalDigitsKO()
        binding.alertPinDigit3.background = styles.drawableParentalDigitsKO()
        binding.alertPinDigit4.background = styles.drawableParentalDigitsKO()
    }

    private fun showErrorMessage(view : View, context: Context, resId : Int){
        val snackbar = Snackbar.make(view,resId,Snackbar.LENGTH_LONG)
        // The anchor view's background is set to red here, and nothing in this class sets it back.
        view.setBackgroundColor(context.resources.getColor(R.color.red))
        snackbar.show()
    }
}
