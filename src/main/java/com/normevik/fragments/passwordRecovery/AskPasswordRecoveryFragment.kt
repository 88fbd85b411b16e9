/*
 * Lets the user ask for a password reset by typing an email or phone number, checking it locally
 * and passing it to a shared PasswordRecoveryViewModel. Both the button and the keyboard's Done
 * action go through one click listener, which picks remember or askPasswordRecovery based on the
 * input type and the client configuration flags. The fragment then reacts to the view model's
 * state, email and sms LiveData. Loading shows the spinner and an error flags the input. A
 * non-null email or sms value navigates to the email-sent or code-validation screen.
 */
package com.normevik.fragments.passwordRecovery

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.normevik.R
import com.normevik.activities.PasswordRecoveryActivity
import com.normevik.databinding.FragmentAskPasswordRecoveryBinding
import com.normevik.dialogs.SimpleMessageDialog
import com.normevik.fragments.FragmentBase
import com.normevik.platform.hideKeyboard
import com.galnevex.common.domain.isEmailValid
import com.galnevex.common.domain.isPhoneNumberValid
import com.galnevex.core.viewmodels.PasswordRecoveryViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

class AskPasswordRecoveryFragment : FragmentBase<FragmentAskPasswordRecoveryBinding>() {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments in the
     * same activity see the same values.
     */
    private val viewModel: PasswordRecoveryViewModel by sharedViewModel()

    override fun getResourceLayout(): Int {
        return R.layout.fragment_ask_password_recovery
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, before any listener is attached.
        viewModel.resetMail()
        addListeners()
        if(clientConfigurationProvider.isAppManagerDynamicContent()) {
            applyStyles()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so the button label set here replaces the uppercase
        // "send" label that applyStyles set.
        loadTexts()
    }

    private fun loadTexts() {
        binding.passwordRecoveryTitle.text = resources.getString(R.string.recover_password_title)
        binding.userEt.hint = resources.getString(R.string.email_text)
        // Without recover text, only the button label is set, and the description keeps whatever
        // the layout defines.
        if (clientConfigurationProvider.hasRecoverText()) {
            binding.getCodeButton.text =
                resources.getString(R.string.recover_password_button)
            binding.passwordRecoveryDescription.text =
                resources.getString(R.string.recover_password_email_and_phone)
        } else {
            binding.getCodeButton.text =
                resources.getString(R.string.recover_password_get_code)
        }
    }

    override fun subscribe() {
        // A LOADING state calls showLoading in both when blocks. ERROR calls showError and then
        // hideLoading.
        viewModel.state.observe(viewLifecycleOwner, { state ->
            when (state) {
                ViewState.LOADING -> showLoading()
                ViewState.ERROR -> {
                    showError()
                }
                else -> {}
            }
            // Hides the loading indicator for every state other than LOADING, including ERROR.
            when (state) {
                is ViewState.LOADING -> showLoading()
                else -> hideLoading()
            }
        })
        // A null value is ignored, so only a set email moves the user on. The email-sent screen
        // receives fromRecoverPass true.
        viewModel.email.observe(viewLifecycleOwner, { url ->
            url?.let {
                val action = AskPasswordRecoveryFragmentDirections
                    .actionAskPasswordRecoveryFragmentToEmailSentFragment(fromRecoverPass = true)
                findNavController().navigate(action)
            }
        })
        // Any non-null sms value opens code validation without arguments.
        viewModel.sms.observe(viewLifecycleOwner, { url ->
            url?.let {
                val action = AskPasswordRecoveryFragmentDirections
                    .actionAskPasswordRecoveryFragmentToValidateCodeFragment()
                findNavController().navigate(action)
            }
        })
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    private fun applyStyles() {
        with(styles) {
            with(binding.getCodeButton) {
                applyButtonStyle(this)
            }


            binding.userEt.background = backgroundInputStyle()
            // The style supplies a string resource id, and the string it names is looked up as a
            // color through appResource.
            binding.userEt.setTextColor(appResource.getColor(resources.getString(getTextColorEditText())))
            with(binding.getCodeButton) {
                // Locale.ROOT keeps the uppercasing the same whatever the device language is.
                text = resources.getText(R.string.send).toString().uppercase(Locale.ROOT)
            }
        }
    }

    private fun addListeners() {
        with(binding) {
            getCodeButton.setOnClickListener {
                val email = userEt.text.toString()
                 // Email is checked first, so input that passes both checks takes the email route.
                 // With both flags on it goes to remember, and otherwise to askPasswordRecovery.
                 if (email.isEmailValid()) {
                    if (clientConfigurationProvider.isPasswordRecoveryEnabled() && clientConfigurationProvider.isPasswordRememberEnabled())
                        viewModel.remember(email, "email")
                    else {
                        viewModel.askPasswordRecovery(email)
                    }
                } else if (email.isPhoneNumberValid()) {
                    // A phone number is acted on only when both flags are on and no code is
                    // currently being sent. Otherwise the click does nothing and shows no message.
                    if (clientConfigurationProvider.isPasswordRecoveryEnabled() && clientConfigurationProvider.isPasswordRememberEnabled() && !viewModel.sendingCode)
                        viewModel.remember(email, "SMS")
                } else {
                     // The message depends on whether recovery is enabled: user_not_valid (email
                     // or phone) if it is, email_not_valid if not.
                     if (clientConfigurationProvider.isPasswordRecoveryEnabled())
                         showErrorMessage(R.string.user_not_valid)
                     else
                         showErrorMessage(R.string.email_not_valid)
                }
            }
            // Done hides the keyboard and simulates a button click, so the same checks apply.
            // Returning true consumes the action, and any other action is left to the default
            // handling.
            userEt.setOnEditorActionListener { _, i, _ ->
                if (i == EditorInfo.IME_ACTION_DONE) {
                    requireActivity().hideKeyboard()
                    binding.getCodeButton.performClick()
                    true
                } else false
            }

            userEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                    // Keeps the button's enabled state in line with the click branches: a valid
                    // email always enables it, and a valid phone number enables it only when both
                    // flags are on. This check does not look at sendingCode.
                    getCodeButton.isEnabled = userEt.text.toString().isEmailValid()
                    if (clientConfigurationProvider.isPasswordRecoveryEnabled() && clientConfigurationProvider.isPasswordRememberEnabled() && !getCodeButton.isEnabled) {
                        getCodeButton.isEnabled = userEt.text.toString().isPhoneNumberValid()
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })

            toolbarBackButton.backButtonToolbar.visibility = View.VISIBLE
            toolbarBackButton.backButtonToolbar.setOnClickListener {
                // With both flags on, leaving needs confirmation through the dialog. Otherwise the
                // view model values are reset and the user goes straight to login.
                if (clientConfigurationProvider.isPasswordRecoveryEnabled() && clientConfigurationProvider.isPasswordRememberEnabled()) {
                    showLeaveResetPasswordProcessDialog()
                }
                else {
                    viewModel.resetValues()
                    navigator.goToLogin(null, true)
                }
            }

        }
    }

    private fun showError() {
        // Only dynamic-content clients get the red flash on the field, and their message mentions
        // user rather than email.
        if(clientConfigurationProvider.isAppManagerDynamicContent()) {
            setEtEmailWrong()
            showErrorMessage(R.string.user_not_valid)
        }else{
            showErrorMessage(R.string.email_not_valid)
        }
    }

    /**
     * With the default 2000 ms, half is 1000. The field stays red for 1000 ms (startDelay), then
     * fades back to its previous text color over the next 1000 ms. The background tint uses alpha
     * 20 out of 255.
     */
    private fun setEtEmailWrong(errorColor: Int = R.color.red, duration: Int = 2000) {
        val half = duration / 2
        val fromColor = ContextCompat.getColor(requireContext(), errorColor)
        // Read before the next line turns the text red, so the animation returns to the original
        // color.
        val toColor = binding.userEt.currentTextColor
        binding.userEt.setTextColor(fromColor)
        binding.userEt.backgroundTintList = ColorStateList.valueOf(fromColor).withAlpha(20)
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        animator.apply {
            this.duration = half.toLong()
            addUpdateListener { valueAnimator: ValueAnimator ->
                val color = valueAnimator.animatedValue as Int
                binding.userEt.setTextColor(color)
                binding.userEt.backgroundTintList = ColorStateList.valueOf(color).withAlpha(20)
            }
            startDelay = half.toLong()
            start()
        }
    }

    /**
     * Accepting calls finishAffinity, which closes this activity and those below it in the same
     * task. The cast requires the host to be PasswordRecoveryActivity. The title comes from the
     * reset-password strings, while the message and button labels reuse the registration dialog
     * strings.
     */
    fun showLeaveResetPasswordProcessDialog() {
        val title = getString(R.string.leave_reset_password_dialog_title)
        val message = getString(R.string.leave_registration_dialog_message)
        val acceptButtonLabel = getString(R.string.leave_registration_dialog_positive_button_text)
        val cancelButtonLabel = getString(R.string.leave_registration_dialog_negative_button_text)
        SimpleMessageDialog.createInstance(
            title,
            message,
            negativeButtonText = cancelButtonLabel,
            positiveButtonText = acceptButtonLabel,
            onAcceptListener = {
                (activity as PasswordRecoveryActivity).finishAffinity()
            },
        )
            .show(childFragmentManager, "SimpleMessageDialogTag")
    }
}
