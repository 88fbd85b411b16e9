/*
 * Collects a new password twice and asks the shared PasswordRecoveryViewModel to change it. It
 * also checks the password for length, upper case and special characters, and shows each check as
 * a coloured dot. The flow depends on whether clientConfigurationProvider enables both password
 * recovery and password remember. With both on, the button starts disabled and only turns on once
 * all three checks pass and both fields match. The request then goes through changePasswordOtp,
 * and the result appears as a dialog or an error message. Otherwise changePassword is used, and
 * the result navigates to a separate success or error fragment.
 */
package com.normevik.fragments.passwordRecovery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.normevik.R
import com.normevik.activities.PasswordRecoveryActivity
import com.normevik.databinding.FragmentNewPasswordBinding
import com.normevik.dialogs.ActivatedAccountDialog
import com.normevik.dialogs.SimpleMessageDialog
import com.normevik.fragments.FragmentBase
import com.normevik.platform.hideKeyboard
import com.galnevex.common.domain.containsSpecialCharacters
import com.galnevex.common.domain.containsUpperCase
import com.galnevex.core.viewmodels.PasswordRecoveryViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewPasswordFragment: FragmentBase<FragmentNewPasswordBinding>() {
    /**
     * sharedViewModel gives the instance scoped to the host activity, so state and
     * passwordChangedSuccess are the same objects the other recovery fragments see.
     */
    private val viewModel: PasswordRecoveryViewModel by sharedViewModel()

    /**
     * These three flags mirror the requirement dots: at least 8 characters, an upper-case letter,
     * a special character. Only the etPassword watcher writes them, and enableNextButtonIfProceed
     * reads them, so editing the repeated field never changes them.
     */
    private var firstRequirementEnabled = false
    private var secondRequirementEnabled = false
    private var thirdRequirementEnabled = false

    override fun getResourceLayout() = R.layout.fragment_new_password

    override fun bindViewModel() {
        binding.also {
            it.lifecycleOwner = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addListeners()
        applyStyles()
    }

    override fun subscribe() {
        viewModel.passwordChangedSuccess.observe(viewLifecycleOwner) {
            // Values are reset on every emission, before the result is read. A null value takes
            // the failure branch, because only an exact true counts as success.
            viewModel.resetValues()

            if (it == true) {
                // With both flags on, success stays on this screen as a dialog that leads to
                // login. Otherwise it moves to PasswordChangeSuccessFragment.
                if (clientConfigurationProvider.isPasswordRecoveryEnabled() && clientConfigurationProvider.isPasswordRememberEnabled())
                    createSuccessDialog()
                else
                    findNavController().navigate(NewPasswordFragmentDirections.actionNewPasswordFragmentToPasswordChangeSuccessFragment())
            } else {
                if (clientConfigurationProvider.isPasswordRecoveryEnabled() && clientConfigurationProvider.isPasswordRememberEnabled())
                    showErrorMessage(getString(R.string.change_password_error))
                else
                    findNavController().navigate(NewPasswordFragmentDirections.actionNewPasswordFragmentToPasswordChangeErrorFragment())
            }
        }


        // Every state other than LOADING, including errors, just hides the loading indicator.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is ViewState.LOADING) {
                showLoading()
                return@observe
            }

            hideLoading()
        }
    }

    private fun addListeners() {
        binding.also {
            it.resetPasswordButton.setOnClickListener { _ ->
                val newPassword = it.etPassword.text.toString()
                val repeatedNewPassword = it.etRepeatedPassword.text.toString()
                // An empty field or any mismatch stops the request with an error message. In the
                // default flow this is the only guard, because enableNextButtonIfProceed turns the
                // button on after any text change.
                if (newPassword != repeatedNewPassword
                    || newPassword.isEmpty()
                    || repeatedNewPassword.isEmpty()) {
                    showErrorMessage(R.string.passwords_are_not_equals)
                    return@setOnClickListener
                }

                if (clientConfigurationProvider.isPasswordRecoveryEnabled() && clientConfigurationProvider.isPasswordRememberEnabled()) {
                    // Nothing is sent while viewModel.changingPassword is true, so repeated taps
                    // do not start a second OTP change. The default flow has no such check.
                    if (!viewModel.changingPassword)
                        viewModel.changePasswordOtp(newPassword)

                } else
                    viewModel.changePassword(newPassword)

            }

            // Returning true consumes the Next action after moving focus. Any other action returns
            // false, so the system handles it.
            it.etPassword.setOnEditorActionListener {_, actionId, _ ->
                when(actionId) {
                    EditorInfo.IME_ACTION_NEXT -> {
                        it.etRepeatedPassword.requestFocus()

                        true
                    }
                    else -> false
                }
            }

            it.etRepeatedPassword.setOnEditorActionListener { _, actionId, _ ->
                when(actionId) {
                    // Done hides the keyboard and then runs the button's own click handler, so the
                    // same empty and mismatch checks apply.
                    EditorInfo.IME_ACTION_DONE -> {
                        requireActivity().hideKeyboard()
                        it.resetPasswordButton.performClick()

                        true
                    }
                    else -> false
                }
            }

            it.etPassword.addTextChangedListener(object :TextWatcher {
                override fun afterTextChanged(s: Editable?) { }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                // All three checks are recomputed from the full text on each change. For example,
                // "abcdefg" has 7 characters and no upper case, so the first two dots take
                // lightTextColor and their flags are false. "Abcdefgh" turns both of them to
                // colorAccent.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val passwordText = text.toString()
                    val layout = binding.passwordRequirementsLayout

                    layout.firstRequirementDot.setColorFilter(
                        if (passwordText.length >= 8) {
                            firstRequirementEnabled = true
                            ContextCompat.getColor(layout.root.context,R.color.colorAccent)
                        } else {
                            firstRequirementEnabled = false
                            ContextCompat.getColor(layout.root.context,R.color.lightTextColor)
                        })

                    layout.secondRequirementDot.setColorFilter(
                        if (passwordText.containsUpperCase()) {
                            secondRequirementEnabled = true
                            ContextCompat.getColor(layout.root.context,R.color.colorAccent)
                        } else {
                            secondRequirementEnabled = false
                            ContextCompat.getColor(layout.root.context,R.color.lightTextColor)
                        })

                    layout.thirdRequirementDot.setColorFilter(
                        if (passwordText.containsSpecialCharacters()) {
                            thirdRequirementEnabled = true
                            ContextCompat.getColor(layout.root.context,R.color.colorAccent)
                        } else {
                            thirdRequirementEnabled = false
                            ContextCompat.getColor(layout.root.context,R.color.lightTextColor)
                        })

                    // This runs after the three flags are set, so the button reflects the text
                    // just typed.
                    enableNextButtonIfProceed()
                }

            })

            it.etRepeatedPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) { }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only the match and non-empty parts of the enable rule depend on this field.
                    enableNextButtonIfProceed()
                }

            })

            // With both flags on, leaving goes through a confirmation dialog. Otherwise the back
            // button simply pops this fragment.
            binding.toolbarBackButton.backButtonToolbar.also {
                it.visibility = View.VISIBLE
                it.setOnClickListener { _ ->
                    if (clientConfigurationProvider.isPasswordRecoveryEnabled() && clientConfigurationProvider.isPasswordRememberEnabled()) {
                        this.showLeaveResetPasswordProcessDialog()
                    } else {
                        it.findNavController().popBackStack()
                    }
                }
            }

        }
    }

    private fun applyStyles() {
        binding.also {
            // Both branches start with the button disabled. In the default flow, the first text
            // change in either field enables it.
            if (clientConfigurationProvider.isPasswordRecoveryEnabled() && clientConfigurationProvider.isPasswordRememberEnabled()) {
                styles.applyButtonStyle(it.resetPasswordButton)

                binding.resetPasswordButton.isEnabled = false
                binding.newPasswordDescription.visibility = View.GONE
                binding.passwordRequirementsLayout.passwordRequirementsLayout.visibility = View.VISIBLE
            } else {
                binding.passwordRequirementsLayout.passwordRequirementsLayout.visibility = View.GONE
                binding.resetPasswordButton.isEnabled = false
            }
        }
    }

    private fun createSuccessDialog() {
        ActivatedAccountDialog(
            ::goToLogin,
            getString(R.string.password_changed)
        )
            .createDialog(requireContext()).also {
                // The width is set to MATCH_PARENT before show so the dialog spans the screen
                // instead of wrapping its content.
                it.window?.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                it.show()
            }

    }

    /**
     * Passed to ActivatedAccountDialog as the callback for its success dialog.
     */
    private fun goToLogin()  = navigator.goToLogin(null)

    private fun enableNextButtonIfProceed() {
        binding.also {
            if (clientConfigurationProvider.isPasswordRecoveryEnabled() && clientConfigurationProvider.isPasswordRememberEnabled()) {
                val resetPasswordButton = it.resetPasswordButton
                val passwordText = it.etPassword.text
                val repeatedPasswordText = it.etRepeatedPassword.text

                // Every condition must hold. For example, "Abcdefg#" entered in both fields with
                // all three flags true enables the button, while "Abcdefg#" against "Abcdefg$"
                // disables it. Texts are compared as Strings.
                resetPasswordButton.isEnabled =
                    (!passwordText.isNullOrEmpty()
                            && !repeatedPasswordText.isNullOrEmpty()
                            && firstRequirementEnabled
                            && secondRequirementEnabled
                            && thirdRequirementEnabled
                            && passwordText.toString() == repeatedPasswordText.toString())

            } else
                it.resetPasswordButton.isEnabled = true
        }
    }

    fun showLeaveResetPasswordProcessDialog() {
        val title = getString(R.string.leave_reset_password_dialog_title)
        val message = getString(R.string.leave_registration_dialog_message)
        val positiveButtonText = getString(R.string.leave_registration_dialog_positive_button_text)
        val negativeButtonText =  getString(R.string.leave_registration_dialog_negative_button_text)

        // Accepting calls finishAffinity on the host, which closes it together with the activities
        // below it in the same task. The cast assumes the host is PasswordRecoveryActivity.
        SimpleMessageDialog.createInstance(
                title,
                message,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                onAcceptListener = {
                    (activity as PasswordRecoveryActivity).finishAffinity()
                }
            )
            .show(childFragmentManager, "SimpleMessageDialogTag")
    }
}
