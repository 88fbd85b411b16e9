/*
 * Collects a six-digit code typed into six single-character fields and sends it either to a
 * phone-change confirmation or to password-recovery validation. Both view models are scoped to the
 * host activity, so values set earlier in the flow (phone-change success, the sms target, the
 * username) are read here. The recovery view model's transactionId or verificationCodeOtp moves
 * the user on to the new-password screen. The state observers show or hide the loader and error
 * colouring. The client configuration flags decide the styling, which state is observed, how the
 * code is submitted and how the back button behaves. Text and key listeners move focus forward as
 * digits are typed and backward on delete, and a paste fills all six fields at once.
 */
package com.normevik.fragments.passwordRecovery

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.normevik.R
import com.normevik.activities.PasswordRecoveryActivity
import com.normevik.databinding.FragmentValidateCodeBinding
import com.normevik.dialogs.SimpleMessageDialog
import com.normevik.fragments.FragmentBase
import com.normevik.platform.hideKeyboard
import com.normevik.ui.newUsername.NewUsernameActivity
import com.normevik.widgets.CustomEditText
import com.galnevex.core.viewmodels.ChangeUsernameViewModel
import com.galnevex.core.viewmodels.PasswordRecoveryViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ValidateCodeFragment : FragmentBase<FragmentValidateCodeBinding>() {

    /**
     * The owner is the activity, so this instance and its LiveData outlive the fragment and are
     * shared with any other screen of the same activity.
     */
    private val viewModel: PasswordRecoveryViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }) }
    /**
     * Scoped like viewModel; its enableButtonPhone and changePhoneSuccess decide whether the
     * entered code belongs to the phone-change flow.
     */
    private val viewModelUsername: ChangeUsernameViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }) }

    override fun getResourceLayout(): Int = R.layout.fragment_validate_code

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addListeners()

        // Because viewModel is activity-scoped, this reset runs each time the view is created, not
        // just once per flow.
        viewModel.resetTransactionId()
        if (clientConfigurationProvider.isPasswordRememberEnabled()) {
            applyStyles()
        }
    }

    override fun subscribe() {
        // A non-null transactionId or a non-null verificationCodeOtp both end this step with the
        // same navigation action.
        viewModel.transactionId.observe(viewLifecycleOwner) {
            if (it != null) {
                findNavController().navigate(R.id.action_validateCodeFragment_to_newPasswordFragment)
            }
        }
        viewModel.verificationCodeOtp.observe(viewLifecycleOwner) {
            if (it != null) {
                findNavController().navigate(R.id.action_validateCodeFragment_to_newPasswordFragment)
            }
        }
        // The activity finishes 500 ms after the message is shown. The safe cast means nothing is
        // finished when the host is not NewUsernameActivity.
        viewModelUsername.changePhoneConfirmationSuccess.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                showMessage(R.string.change_phone_success)
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.postDelayed({
                    (activity as? NewUsernameActivity)?.finishAffinity()
                }, 500)
            }
        }
        // LiveData replays its current value on observe, so an already-true changePhoneSuccess
        // shows this message as soon as the view subscribes.
        viewModelUsername.changePhoneSuccess.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                showMessage(getString(R.string.otp_confirmation_new_sms_sent))
            }
        }
        viewModel.sms.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessage(getString(R.string.otp_confirmation_new_sms_sent))
            }
        }
        // With remember enabled, both view models feed handleState, so a LOADING from either one
        // disables the button. Otherwise only the recovery state toggles the loader.
        if (clientConfigurationProvider.isPasswordRememberEnabled()) {
            viewModel.state.observe(viewLifecycleOwner) {
                handleState(it)
            }
            viewModelUsername.state.observe(viewLifecycleOwner) {
                handleState(it)
            }
        } else {
            viewModel.state.observe(viewLifecycleOwner) {
                if (it is ViewState.LOADING) {
                    showLoading()
                }

                // Every state other than LOADING hides the loader; the ERROR and else branches do
                // the same.
                when (it) {
                    is ViewState.ERROR -> hideLoading()
                    is ViewState.LOADING -> {}
                    else -> hideLoading()
                }
            }
        }
    }

    /**
     * LOADING shows the loader and disables the button. ERROR colours the digits red. Every
     * non-LOADING state then hides the loader and re-enables the button, even if some fields are
     * empty. For example, ERROR calls setErrorCode and then re-enables the button.
     */
    private fun handleState(it: ViewState) {
        when (it) {
            ViewState.LOADING -> {
                showLoading()
                binding.validateCodedButton.isEnabled = false
            }
            ViewState.ERROR -> {
                setErrorCode()
            }
            ViewState.IDLE, ViewState.LOG_OUT, ViewState.SUCCESS -> {
            }
        }
        if (it != ViewState.LOADING) {
            hideLoading()
            binding.validateCodedButton.isEnabled = true
        }
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    private fun addListeners() {
        binding.apply {

            // List order sets both the digit order of the code and the wrap-around order used for
            // focus moves.
            val editTexts = listOf(
                codeDigit1, codeDigit2, codeDigit3, codeDigit4, codeDigit5, codeDigit6
            )

            validateCodedButton.setOnClickListener {
                // Submits only when no field is empty. The fields are concatenated, so
                // "0","4","2","9","1","7" gives "042917". The two toInt paths receive 42917
                // without the leading zero, while validateCode receives the string.
                if (editTexts.none { it.text?.isEmpty() == true }) {
                    var code = ""
                    for (editText in editTexts) {
                        code = code.plus(editText.text)
                    }
                    // The phone-change path wins whenever enableButtonPhone is true, whatever the
                    // configuration flags say.
                    if (viewModelUsername.enableButtonPhone()) {
                        viewModelUsername.changePhoneConfirm(code.toInt())
                    } else {
                        if (clientConfigurationProvider.isPasswordRecoveryEnabled() &&
                            clientConfigurationProvider.isPasswordRememberEnabled()
                        ) {
                            viewModel.setCodeOtpRemember(code.toInt())
                        } else {
                            viewModel.validateCode(code)
                        }
                    }
                }
            }

            for (editText in editTexts) {
                // A paste into any field is passed to fillTexts, which spreads it over all six
                // fields.
                editText.onPasteListener = { pasteData ->
                    fillTexts(pasteData, editTexts)
                }
            }

            editTexts.forEachIndexed { idx, editText ->
                editText.addTextChangedListener(object : TextWatcher {

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        val editTextLength = s.length

                        // When a field reaches one character and every field is filled, the
                        // keyboard is hidden and the button enabled. Otherwise focus moves to the
                        // next empty field after this one, wrapping around. With idx 3 and fields
                        // 0 and 5 empty, the search order is 3,4,5,0,1,2, so field 5 gets focus.
                        if (editTextLength == 1) {
                            if (editTexts.none { it.text?.isEmpty() == true }) {
                                requireActivity().hideKeyboard()
                                validateCodedButton.isEnabled = true
                            } else {
                                binding.validateCodedButton.isEnabled = false
                                // Fields starting at this one, wrapping around to the first
                                val items = editTexts.subList(idx, editTexts.size).toMutableList()
                                    .apply {
                                        addAll(editTexts.subList(0, idx))
                                    }
                                // This field is skipped. If no other field is empty, focus stays
                                // where it is.
                                val next = items.firstOrNull { editText.id != it.id && "${it.text}".isEmpty() }
                                    ?: return

                                next.requestFocus()
                            }

                            return
                        }

                        // Reached for lengths other than one. The button is disabled only if some
                        // field is empty, so a longer text with all fields filled leaves the
                        // button as it was.
                        if (editTexts.any { it.text?.isEmpty() == true }) {
                            binding.validateCodedButton.isEnabled = false
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })

                // Delete on an empty field either refocuses the first field when all are empty, or
                // walks backward from this field (wrapping) to the nearest filled field, clears it
                // and focuses it. With idx 2 empty and fields 0 and 1 filled, the order is
                // 1,0,5,4,3,2, so field 1 is cleared. Returning true consumes the key; false lets
                // the field handle delete itself.
                editText.setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_DEL
                    ) {
                        if (editText.text?.isEmpty() == true) {
                            if (editTexts.all { it.text?.isEmpty() == true }) {
                                codeDigit1.requestFocus()
                                return@setOnKeyListener true
                            }
                            val items = editTexts.subList(idx, editTexts.size).toMutableList()
                                .apply {
                                    addAll(editTexts.subList(0, idx))
                                }.reversed()
                            for (item in items) {
                                if (editText.id != item.id) {
                                    if (item.text?.isNotEmpty() == true) {
                                        item.text?.clear()
                                        item.requestFocus()
                                        return@setOnKeyListener true
                                    }
                                }
                            }
                        }
                    }

                    return@setOnKeyListener false
                }
            }
            // With both flags set, back asks for confirmation, choosing the change-username dialog
            // when a phone change succeeded. Without them it just pops the back stack.
            toolbarBackButton.backButtonToolbar.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    if (clientConfigurationProvider.isPasswordRecoveryEnabled() &&
                        clientConfigurationProvider.isPasswordRememberEnabled()
                    ) {
                        if (viewModelUsername.changePhoneSuccess.value == true) {
                            showLeaveChangeUsernameProcessDialog()
                        } else {
                            showLeaveResetPasswordProcessDialog()
                        }
                    } else {
                        findNavController().popBackStack()
                    }
                }
            }
        }

        // The resend link only gets its click listener when both recovery and remember are
        // enabled.
        if (clientConfigurationProvider.isPasswordRecoveryEnabled() &&
            clientConfigurationProvider.isPasswordRememberEnabled()
        ) {
            addPhoneRecoveryListeners()
        }
    }

    private fun applyStyles() {
        binding.apply {
            validateCodeTitle.text = getString(R.string.otp_confirmation_title)
            validateCodeDescription.text = getString(R.string.otp_confirmation_message)
            styles.applyButtonStyle(validateCodedButton)
            tvSendSmsAgain.isEnabled = true
            tvSendSmsAgain.visibility = View.VISIBLE
            // Html.fromHtml with a mode flag exists from API 24 (N); older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                tvSendSmsAgain.text = Html.fromHtml(resources.getString(R.string.not_received_otp_confirmation_message))
            } else {
                tvSendSmsAgain.text = Html.fromHtml(resources.getString(R.string.not_received_otp_confirmation_message), Html.FROM_HTML_MODE_COMPACT)
            }

            val editTexts = listOf(
                codeDigit1, codeDigit2, codeDigit3, codeDigit4, codeDigit5, codeDigit6
            )

            for (editText in editTexts) {
                editText.setBackgroundResource(R.drawable.dialog_overlay_selector)
            }
        }
    }

    private fun addPhoneRecoveryListeners() {
        binding.apply {
            // In the phone flow, the code is resent to the stored username, or to an empty string
            // when it is null. In the recovery flow, it is resent only when an sms target exists
            // and no send is in progress.
            tvSendSmsAgain.setOnClickListener {
                if (viewModelUsername.changePhoneSuccess.value == true) {
                    viewModelUsername.changePhone(viewModelUsername.username.value ?: "")
                } else {
                    val sms = viewModel.sms.value
                    if (sms != null && !viewModel.sendingCode) {
                        viewModel.remember(sms, "SMS")
                    }
                }
            }
        }
    }

    /**
     * Shows the error message and turns each digit red, then back to white 3000 ms later through
     * each view's own postDelayed.
     */
    private fun setErrorCode() {
        showErrorMessage(getString(R.string.otp_code_error))
        binding.apply {
            val editTexts = listOf(
                codeDigit1, codeDigit2, codeDigit3, codeDigit4, codeDigit5, codeDigit6
            )

            for (editText in editTexts) {
                editText.setTextColor(resources.getColor(R.color.red))
                editText.postDelayed({
                    editText.setTextColor(resources.getColor(R.color.white))
                }, 3000)
            }
        }
    }

    /**
     * Accepting finishes the host activity together with the activities below it in the same task
     * affinity.
     */
    fun showLeaveResetPasswordProcessDialog() {
        SimpleMessageDialog.createInstance(title = getString(R.string.leave_reset_password_dialog_title),
            message = getString(R.string.leave_registration_dialog_message),
            negativeButtonText = getString(R.string.leave_registration_dialog_negative_button_text),
            positiveButtonText = getString(R.string.leave_registration_dialog_positive_button_text),
            onAcceptListener = {
                (activity as PasswordRecoveryActivity).finishAffinity()
            }).show(childFragmentManager, "SimpleMessageDialogTag")
    }

    /**
     * Same dialog layout and tag as the reset-password dialog; accepting finishes the host as
     * NewUsernameActivity.
     */
    fun showLeaveChangeUsernameProcessDialog() {
        SimpleMessageDialog.createInstance(title = getString(R.string.leave_change_username_dialog_title),
            message = getString(R.string.leave_registration_dialog_message),
            negativeButtonText = getString(R.string.leave_registration_dialog_negative_button_text),
            positiveButtonText = getString(R.string.leave_registration_dialog_positive_button_text),
            onAcceptListener = {
                (activity as NewUsernameActivity).finishAffinity()
            }).show(childFragmentManager, "SimpleMessageDialogTag")
    }

    /**
     * Only a paste of exactly six characters is applied; any other length is ignored. Each setText
     * fires that field's text watcher, so after the sixth digit all fields are filled, the
     * keyboard is hidden and the button is enabled. For example, "123456" puts one digit in each
     * field.
     */
    private fun fillTexts(pasteData: String, edittexts: List<CustomEditText>) {
        val digits = pasteData.toCharArray()
        if (digits.size == 6) {
            edittexts[0].setText(digits[0].toString())
            edittexts[1].setText(digits[1].toString())
            edittexts[2].setText(digits[2].toString())
            edittexts[3].setText(digits[3].toString())
            edittexts[4].setText(digits[4].toString())
            edittexts[5].setText(digits[5].toString())
        }
    }
}
