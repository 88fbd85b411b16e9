/*
 * Builds and shows a modal dialog that collects a four-digit PIN across four single-character
 * fields and checks it against either the profile PIN passed in or the stored parental PIN.
 * createDialog inflates the layout, styles it, wires each field through setupPinEditText, then
 * attaches the accept, close and dismiss handlers before showing the dialog. Each field's text
 * watcher moves focus forward on input and back on deletion, swaps its background and toggles a
 * delayed dot mask, whose per-field state lives in the shared PINCODE_FILLED array. A wrong PIN
 * paints every field with the KO background and shows a red snackbar on the caller's view.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import com.google.android.material.snackbar.Snackbar
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.DialogPinBinding
import com.normevik.utils.DotPasswordTransformation
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.styles.AppResource

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 *  Class to create parental and profile pin dialog
 *
 *  settingsAccess This value is true when the dialog is opened from the settings
 */
class ParentalPinDialog(
    private val preferenceService: PreferenceService,
    private val isPlaying: Boolean = false,
    private val profilePin: String? = null,
    private val settingsAccess: Boolean = false
) : KoinComponent {

    val styles: StylesUtils by inject()
    val appResource: AppResource by inject()

    /**
     * Hex colour without the leading '#', read once at construction; when non-empty it tints the
     * accept button and the filled digit backgrounds.
     */
    val focusColor: String? =
        preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)

    /**
     * Delay in milliseconds before a typed digit is replaced by a dot, so the digit stays readable
     * briefly.
     */
    private val PASSWORD_HIDE_TIMEOUT = 500L
    /**
     * One flag per digit field, indexed by position minus one, recording whether the dot mask has
     * been scheduled or applied; the array belongs to this instance, so every dialog created from
     * the same instance shares these flags.
     */
    private val PINCODE_FILLED = BooleanArray(4) { false }



    /**
     * Creates a new dialog
     */
    fun createDialog(
        view: View,
        context: Context,
        onAcceptListener: () -> Unit,
        onDialogClose: (() -> Unit)?,
    ): Dialog {

        val dialog = Dialog(context)
        val binding = DialogPinBinding.inflate(LayoutInflater.from(context))

        dialog.setContentView(binding.root)

        styles.applyButtonStyle(binding.dialogPinAccept)

        // The preference is parsed with a '#' prefix, so it must hold hex digits that
        // Color.parseColor accepts, or parsing throws.
        if (!focusColor.isNullOrEmpty()) {

            binding.dialogPinAccept.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#$focusColor"))

            // With a custom focus colour the default cursor drawable is cleared, only on Android
            // 10 and later where textCursorDrawable can be set.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                binding.alertPinDigit1.textCursorDrawable = null
                binding.alertPinDigit2.textCursorDrawable = null
                binding.alertPinDigit3.textCursorDrawable = null
                binding.alertPinDigit4.textCursorDrawable = null
            }
        }

        // The title depends only on whether a profile PIN was supplied: any non-null profilePin,
        // even an empty one, selects the profile title.
        binding.pinDialogTitle.text = profilePin?.let {
            context.getString(R.string.profile_pin)
        } ?: run {
            context.getString(R.string.alert_pin_title)
        }

        // The extra explanatory text is made visible only when the dialog is opened from settings.
        if(settingsAccess) {
            binding.pinDialogText.apply {
                text = context.getString(R.string.access_settings_pin_parental)
                visibility = View.VISIBLE
            }
        }

        binding.alertPinDigit1.background = styles.drawableParentalDigitsBlank()
        binding.alertPinDigit2.background = styles.drawableParentalDigitsBlank()
        binding.alertPinDigit3.background = styles.drawableParentalDigitsBlank()
        binding.alertPinDigit4.background = styles.drawableParentalDigitsBlank()

        binding.background.setBackgroundColor(appResource.getColor(context.getString(R.string.dialog_background)))
        binding.titleBackground.setBackgroundColor(appResource.getColor(context.getString(styles.obtainTitleBackgroundColorDialog())))

        // Each call links a field to its neighbours: position 1 has no previous field, position 4
        // has no next field, and the position picks the PINCODE_FILLED slot.
        setupPinEditText(
            this,
            binding,
            binding.alertPinDigit1,
            binding.alertPinDigit2,
            1,
            null
        )
        setupPinEditText(
            this,
            binding,
            binding.alertPinDigit2,
            binding.alertPinDigit3,
            2,
            binding.alertPinDigit1
        )
        setupPinEditText(
            this,
            binding,
            binding.alertPinDigit3,
            binding.alertPinDigit4,
            3,
            binding.alertPinDigit2
        )
        setupPinEditText(
            this,
            binding,
            binding.alertPinDigit4,
            null,
            4,
            binding.alertPinDigit3
        )

        binding.dialogPinAccept.setOnClickListener {
            // Expected PIN: the profile PIN when given, otherwise the stored parental PIN,
            // otherwise the literal "0000".
            val parentalPin = profilePin ?: preferenceService.getPreference(PreferenceService.PARENTAL_PIN) ?: "0000"
            val inputString = StringBuilder()
            inputString.append(binding.alertPinDigit1.text)
                .append(binding.alertPinDigit2.text)
                .append(binding.alertPinDigit3.text)
                .append(binding.alertPinDigit4.text)

            // The check runs only when the four fields together hold exactly four characters; a
            // shorter entry makes the click do nothing.
            if (inputString.length == 4) {
                if (parentalPin == inputString.toString()) {
                    dialog.dismiss()
                    onAcceptListener.invoke()
                } else {
                    // On a mismatch the dialog stays open and the entered digits are kept.
                    showErrorMessage(view, binding, R.string.wrong_pin)
                    setKoBackground(binding, this)
                }
            }
        }

        binding.dialogPinClose.setOnClickListener {
            if(!isPlaying) {
                dialog.dismiss()
            }else{
                dialog.dismiss()
            }
        }


        // Runs on every dismissal, both after a correct PIN and after the close button.
        dialog.setOnDismissListener {
            onDialogClose?.invoke()
        }

        dialog.show()
        return dialog
    }

    /**
     * Add the password style to the edit texts
     */
    private fun applyPasswordTransformation(dialog: ParentalPinDialog, text: EditText, position: Int) {
        // Only the first character entered into an unflagged slot schedules the mask; the flag is
        // set at once so further text changes before the delay do not queue more callbacks. After
        // the delay the dot transformation is installed and the cursor is put back at the end of
        // the text.
        if (!dialog.PINCODE_FILLED[position - 1]) {
            Handler(Looper.getMainLooper()).postDelayed({
                text.transformationMethod = DotPasswordTransformation()

                text.setSelection(text.text.length)
            }, dialog.PASSWORD_HIDE_TIMEOUT)

            dialog.PINCODE_FILLED[position - 1] = true
        }
    }

    /**
     * Remove the password style to the edit texts
     */
    private fun removePasswordTransformation(dialog: ParentalPinDialog, text: EditText, position: Int) {
        // Clears the mask only if one was recorded, then frees the slot so the next digit typed
        // there is masked again.
        if (dialog.PINCODE_FILLED[position - 1]) {
            text.transformationMethod = null
            dialog.PINCODE_FILLED[position - 1] = false
        }
    }

    /**
     * Setup the listeners to the edit text
     */
    private fun setupPinEditText(
        dialog: ParentalPinDialog,
        binding: DialogPinBinding,
        editText: EditText,
        nextEditText: EditText?,
        position: Int,
        previousEditText: EditText?
    ) {

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // One character fills the slot: the background switches to filled (the enterprise
                // variant tinted with the focus colour when set), focus moves on only if the next
                // field is still empty, and the mask is scheduled. Clearing the field resets
                // background and mask and sends focus back, e.g. deleting the digit in field 3
                // focuses field 2 with its cursor at the end. Lengths above one match neither
                // branch.
                if (s?.length == 1) {

                    dialog.focusColor.let { focusColor ->

                        editText.background = if (focusColor.isNullOrEmpty()) {
                            dialog.styles.drawableParentalDigitsFilled()
                        } else {
                            dialog.styles.drawableParentalDigitsFilledEnterprise(
                                Color.parseColor("#${dialog.focusColor}")
                            )
                        }
                    }

                    if (nextEditText != null && nextEditText.text.isEmpty()) {
                        nextEditText.requestFocus()
                    }
                    applyPasswordTransformation(dialog, editText, position)
                    editText.setSelection(editText.text.length)
                } else if (s.isNullOrEmpty()) {
                    editText.background = dialog.styles.drawableParentalDigitsBlank()
                    removePasswordTransformation(dialog, editText, position)

                    when (position) {
                        2 -> {
                            binding.alertPinDigit1.apply {
                                setSelection(text.length)
                                requestFocus()
                            }
                        }
                        3 -> {
                            binding.alertPinDigit2.apply {
                                setSelection(text.length)
                                requestFocus()
                            }
                        }
                        4 -> {
                            binding.alertPinDigit3.apply {
                                setSelection(text.length)
                                requestFocus()
                            }
                        }
                    }
                }
            }
        })

        // Handles delete pressed on an already empty field, where no text change fires, by jumping
        // focus to the previous field; returning false lets the key event continue to default
        // handling.
        editText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
                if (editText.text.isEmpty() && previousEditText != null) {
                    previousEditText.setSelection(previousEditText.text.length)
                    previousEditText.requestFocus()
                }
            }
            false
        }
    }

    /**
     * Update the PIN input background to the wrong_pin one
     */
    private fun setKoBackground(binding: DialogPinBinding, dialog: ParentalPinDialog) {

        // Marks all four fields as wrong at once; a field regains a filled or blank background
        // only when its own text changes.
        binding.alertPinDigit1.background = dialog.styles.drawableParentalDigitsKO()
        binding.alertPinDigit2.background = dialog.styles.drawableParentalDigitsKO()
        binding.alertPinDigit3.background = dialog.styles.drawableParentalDigitsKO()
        binding.alertPinDigit4.background = dialog.styles.drawableParentalDigitsKO()
    }


    /**
     * Shows an snackbar with a message
     */
    private fun showErrorMessage(view: View, binding: DialogPinBinding, message: Int) {

        // The snackbar is anchored to the caller's view rather than to the dialog, and its
        // background is set to the red colour resource.
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(binding.root.resources.getColor(R.color.red))
        snackbar.show()
    }
}
