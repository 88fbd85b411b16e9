/*
 * Drives the sign-up screen. It styles three inputs and checks the password against three rules as
 * the user types. The next button is enabled only when every field is filled, the terms box is
 * checked and all three rules hold. Pressing next checks the contact field and the password match
 * again, stores the entered username and password, and asks the shared RegisterViewModel for a
 * confirmation email or an OTP, depending on whether the input reads as an email or a phone
 * number. Observers then go to the matching confirmation screen with the stored credentials, or
 * show the error and re-enable the button.
 */
package com.normevik.fragments.register

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.normevik.R
import com.normevik.activities.RegisterActivity
import com.normevik.databinding.FragmentRegisterBinding
import com.normevik.dialogs.SimpleMessageDialog
import com.normevik.fragments.FragmentBase
import com.galnevex.common.domain.containsSpecialCharacters
import com.galnevex.common.domain.containsUpperCase
import com.galnevex.common.domain.isEmailValid
import com.galnevex.common.domain.isPhoneNumberValid
import com.galnevex.common.domain.register.InputType
import com.galnevex.core.viewmodels.RegisterViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterFragment : FragmentBase<FragmentRegisterBinding>() {

    /**
     * These flags mirror the three password rules: at least 8 characters, an uppercase letter and
     * a special character. Only the password watcher writes them and enableNextButtonIfProceed
     * reads them, so they change only when the password text changes.
     */
    private var firstRequirementEnabled = false
    private var secondRequirementEnabled = false
    private var thirdRequirementEnabled = false
    /**
     * sharedViewModel takes the view model from the host activity, so other fragments of the same
     * activity get the same instance and its state.
     */
    private val viewModel by sharedViewModel<RegisterViewModel>()

    /**
     * Both values are captured when next is pressed with valid input, and are passed as navigation
     * arguments once the view model reports success.
     */
    private var username = ""
    private var password = ""

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun subscribe() {
        // Any state other than LOADING hides the loading indicator.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when(state) {
                is ViewState.LOADING -> showLoading()
                else -> hideLoading()
            }
        }
        // A result without success does nothing here. The button stays disabled until errorString
        // emits or a field change recomputes it.
        viewModel.sendConfirmationEmail.observe(viewLifecycleOwner) { result ->
            if (result.success) {
                showMessageWithTile(
                    R.string.email_confirmation_new_email_sent_title,
                    R.string.email_confirmation_new_email_sent
                )
                // The third argument is read from the field again rather than taken from username,
                // so it equals username only if the field was not edited after pressing next.
                val action = RegisterFragmentDirections.actionRegisterFragmentToEmailConfirmationFragment(
                    username,
                    password,
                    binding.etEmailOrPhone.text.toString()
                )
                // The button is re-enabled before navigating, so it is not left disabled if this
                // fragment is shown again.
                binding.btNext.isEnabled = true
                findNavController().navigate(action)
            }
        }
        viewModel.sendConfirmationOtp.observe(viewLifecycleOwner) { result ->
            if (result.success) {
                showMessage(R.string.otp_confirmation_success)
                val action = RegisterFragmentDirections.actionRegisterFragmentToOtpConfirmationFragment(
                    username,
                    password
                )
                binding.btNext.isEnabled = true
                findNavController().navigate(action)
            }
        }
        // Every error shows its message and re-enables next, so the user can retry without editing
        // a field.
        viewModel.errorString.observe(viewLifecycleOwner) { errorString ->
            showErrorMessage(errorString!!)
            binding.btNext.isEnabled = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Styles are applied first, then configureViews sets the initial button state, and the
        // listeners are attached last.
        super.onViewCreated(view, savedInstanceState)
        applyStyles()
        configureViews()
        configureListeners()
    }

    private fun applyStyles() {
        styles.applyButtonStyle(binding.btNext)
        binding.etEmailOrPhone.background = styles.backgroundInputStyle()
        // styles gives a string resource whose value appResource.getColor turns into a color.
        // setInputColor repeats the same lookup.
        binding.etEmailOrPhone.setTextColor(appResource.getColor(binding.root.context.getString(styles.getTextColorEditText())))
        binding.etPasswordLayout.background = styles.backgroundInputStyle()
        // The password fields sit inside layouts that carry the input background, so the fields
        // themselves are made transparent and the background is drawn only once.
        binding.etPassword.background = ColorDrawable(Color.TRANSPARENT)
        binding.etPassword.setTextColor(appResource.getColor(binding.root.context.getString(styles.getTextColorEditText())))
        binding.etConfirmPasswordLayout.background = styles.backgroundInputStyle()
        binding.etConfirmPassword.background = ColorDrawable(Color.TRANSPARENT)
        binding.etConfirmPassword.setTextColor(appResource.getColor(binding.root.context.getString(styles.getTextColorEditText())))
        // With a custom sign-up configuration, the header fills the width and is centred. Header
        // and button switch to the sign_up text, and the requirement texts grow to 17sp.
        if(clientConfigurationProvider.hasCustomSignUp()) {
            binding.newUserTextView.layoutParams.width = LayoutParams.MATCH_PARENT
            binding.newUserTextView.gravity = Gravity.CENTER
            binding.newUserTextView.text = resources.getString(R.string.sign_up)
            binding.btNext.text = resources.getString(R.string.sign_up)
            binding.requirementsLayout.requirementsMessage.textSize = 17F
            binding.requirementsLayout.firstRequirementText.textSize = 17F
            binding.requirementsLayout.secondRequirementText.textSize = 17F
            binding.requirementsLayout.thirdRequirementText.textSize = 17F
        }
    }

    private fun configureViews() {
        binding.toolbarLayout.tbBackButton.setOnClickListener {
            showLeaveRegistrationProcessDialog()
        }
        // The flag-taking Html.fromHtml exists only from API 24. Older devices use the deprecated
        // one-argument form.
        val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(resources.getString(R.string.read_terms_and_condicions), Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(resources.getString(R.string.read_terms_and_condicions))
        }
        binding.acceptTermsMessage.setText(text)
        // With empty fields and all three flags false, this leaves the button disabled at start.
        enableNextButtonIfProceed()
    }

    private fun configureListeners() {
        binding.etEmailOrPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit calls setInputColor, which clears error coloring from all three fields, not
            // just the edited one.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setInputColor()
                enableNextButtonIfProceed()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setInputColor()
                val passwordText = s.toString()
                // Each requirement dot is highlighted while the password meets that requirement
                binding.requirementsLayout.run {
                    // Example: "abcdefg" has 7 characters, so the first dot stays grey and the
                    // flag is false. "abcdefgh" turns the dot accent-colored and sets the flag.
                    firstRequirementDot.setColorFilter(if (passwordText.length >= 8) {
                        firstRequirementEnabled = true
                         ContextCompat.getColor(root.context, R.color.colorAccent)
                    } else {
                        firstRequirementEnabled = false
                         ContextCompat.getColor(root.context, R.color.lightTextColor)
                    })
                    secondRequirementDot.setColorFilter(if (containsUpperCase(passwordText)) {
                        secondRequirementEnabled = true
                        ContextCompat.getColor(root.context, R.color.colorAccent)
                    } else {
                        secondRequirementEnabled = false
                        ContextCompat.getColor(root.context, R.color.lightTextColor)
                    })
                    thirdRequirementDot.setColorFilter(if (containsSpecialCharacters(passwordText)) {
                        thirdRequirementEnabled = true
                        ContextCompat.getColor(root.context, R.color.colorAccent)
                    } else {
                        thirdRequirementEnabled = false
                        ContextCompat.getColor(root.context, R.color.lightTextColor)
                    })
                }
                // This runs after the three flags are updated, because the button check reads
                // them.
                enableNextButtonIfProceed()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etConfirmPassword.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setInputColor()
                enableNextButtonIfProceed()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // The checkbox is part of the button condition, so any toggle recomputes it.
        binding.acceptTermsCheckbox.setOnCheckedChangeListener { _, _ ->
            enableNextButtonIfProceed()
        }
        binding.acceptTermsMessage.setOnClickListener {
            findNavController().navigate(R.id.action_register_fragment_to_terms_of_use_fragment)
        }
        // The watchers test only emptiness, the checkbox and the password rules. Contact format
        // and password match are checked here, on press.
        binding.btNext.setOnClickListener {
            if(newUserMeetsRequirements()) {
                username = binding.etEmailOrPhone.text.toString()
                password = binding.etPassword.text.toString()
                when (isEmailOrPhone()) {
                    InputType.EMAIL -> sendConfirmationEmail(username, password)
                    InputType.PHONE -> sendOtpConfirmation(username, password)
                    // NONE cannot follow a passed newUserMeetsRequirements, since that requires
                    // the same text to be a valid email or phone number.
                    InputType.NONE -> {}
                }
                // The button is disabled after the request is sent, so another press cannot send a
                // second one until an observer or a field change re-enables it.
                binding.btNext.isEnabled = false
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure, coloring only the failing fields.
     * Example: with contact "abc" and mismatched passwords, only the contact error is shown. The
     * password mismatch is reported on a later press.
     */
    private fun newUserMeetsRequirements(): Boolean {
        if (!isEmailValid(binding.etEmailOrPhone.text.toString())
            && !isPhoneNumberValid(binding.etEmailOrPhone.text.toString())) {
            setErrorColor(listOf(binding.etEmailOrPhone))
            showErrorMessage(R.string.register_wrong_email_message)
            return false
        }
        if (binding.etPassword.text.toString() != binding.etConfirmPassword.text.toString()) {
            setErrorColor(listOf(binding.etPassword, binding.etConfirmPassword))
            showErrorMessage(R.string.register_passwords_not_match_message)
            return false
        }
        return true
    }

    /**
     * Email is tested first, so text that is valid as both an email and a phone number is treated
     * as an email.
     */
    private fun isEmailOrPhone(): InputType {
        return if(isEmailValid(binding.etEmailOrPhone.text.toString())) {
            InputType.EMAIL
        } else if(isPhoneNumberValid(binding.etEmailOrPhone.text.toString())) {
            InputType.PHONE
        } else {
            InputType.NONE
        }
    }

    /**
     * All seven conditions must hold. Contact format and password match are not part of this
     * check.
     */
    private fun enableNextButtonIfProceed() {
        binding.btNext.isEnabled =
            binding.etEmailOrPhone.text.isNotEmpty()
                    && !binding.etPassword.text.isNullOrEmpty()
                    && !binding.etConfirmPassword.text.isNullOrEmpty()
                    && binding.acceptTermsCheckbox.isChecked
                    && firstRequirementEnabled
                    && secondRequirementEnabled
                    && thirdRequirementEnabled
    }

    private fun sendOtpConfirmation(username: String, password: String) {
        viewModel.sendOtpConfirmation(username, password)
    }

    private fun sendConfirmationEmail(username: String, password: String) {
        viewModel.sendConfirmationEmail(username, password)
    }

    /**
     * Resets all three fields to normal hint, text and background colors and restores the normal
     * end-icon tint on both password layouts, undoing setErrorColor.
     */
    private fun setInputColor() {
        val hintColor = appResource.getColor(binding.root.context.getString(R.string.grey))
        val textColor = appResource.getColor(binding.root.context.getString(styles.getTextColorEditText()))
        binding.etEmailOrPhone.setHintTextColor(hintColor)
        binding.etEmailOrPhone.setTextColor(textColor)
        binding.etEmailOrPhone.background = styles.backgroundInputStyle()
        binding.etPassword.setHintTextColor(hintColor)
        binding.etPassword.setTextColor(textColor)
        binding.etPassword.background = styles.backgroundInputStyle()
        binding.etConfirmPassword.setHintTextColor(hintColor)
        binding.etConfirmPassword.setTextColor(textColor)
        binding.etConfirmPassword.background = styles.backgroundInputStyle()
        binding.etPasswordLayout.setEndIconTintList(ContextCompat.getColorStateList(binding.root.context, R.color.selector_toggle_password_color))
        binding.etConfirmPasswordLayout.setEndIconTintList(ContextCompat.getColorStateList(binding.root.context, R.color.selector_toggle_password_color))
    }

    /**
     * Only the fields passed in turn red. A password layout's end-icon tint changes only when its
     * own field is in the list.
     */
    private fun setErrorColor(fieldWithErrors: List<EditText>) {
        val errorColor = appResource.getColor(binding.root.context.getString(R.string.red))
        fieldWithErrors.forEach {
            it.setHintTextColor(errorColor)
            it.setTextColor(errorColor)
            it.background = styles.backgroundKOInputStyle()
            // The comparison is by reference, so only the binding's own password views match.
            if (it == binding.etPassword) {
                binding.etPasswordLayout.setEndIconTintList(ContextCompat.getColorStateList(binding.root.context, R.color.selector_toggle_password_error_color))
            }
            if (it == binding.etConfirmPassword) {
                binding.etConfirmPasswordLayout.setEndIconTintList(ContextCompat.getColorStateList(binding.root.context, R.color.selector_toggle_password_error_color))
            }
        }
    }

    /**
     * On accept, the host is cast to RegisterActivity and finishAffinity closes it together with
     * the activities below it in the task that share its affinity. Declining just dismisses the
     * dialog.
     */
    fun showLeaveRegistrationProcessDialog() {
        val title = getString(R.string.leave_registration_dialog_title)
        val message = getString(R.string.leave_registration_dialog_message)
        val positiveButtonText = getString(R.string.leave_registration_dialog_positive_button_text)
        val negativeButtonText = getString(R.string.leave_registration_dialog_negative_button_text)

        SimpleMessageDialog
            .createInstance(
                title = title,
                message = message,
                negativeButtonText = negativeButtonText,
                positiveButtonText = positiveButtonText,
                onAcceptListener = {
                    (activity as RegisterActivity).finishAffinity()
                }
            )
            .show(childFragmentManager, "SimpleMessageDialogTag")
    }


    @LayoutRes
    override fun getResourceLayout(): Int = R.layout.fragment_register
}
