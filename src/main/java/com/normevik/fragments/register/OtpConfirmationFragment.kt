/*
 * Runs the one-time-code step of registration: on start it reads the username from the host
 * activity's intent and, if that is a valid phone number, asks the shared RegisterViewModel to
 * send a code at once. The user then types or pastes six digits into separate fields and submits
 * them as an integer. The sendingSMS flag blocks repeated sends: it is set when a send starts and
 * cleared either by the send-result observer or by a ten-second timer tied to the view lifecycle.
 * Results come back through view model LiveData observed in subscribe. On success a dialog leads
 * to login and finishes the activity; on failure the button is re-enabled and the digits flash
 * red.
 */
package com.normevik.fragments.register

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.normevik.R
import com.normevik.activities.RegisterActivity
import com.normevik.databinding.FragmentOtpConfirmationBinding
import com.normevik.dialogs.ActivatedAccountDialog
import com.normevik.dialogs.SimpleMessageDialog
import com.normevik.fragments.FragmentBase
import com.normevik.platform.hideKeyboard
import com.normevik.widgets.CustomEditText
import com.galnevex.common.domain.isPhoneNumberValid
import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.core.viewmodels.RegisterViewModel
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OtpConfirmationFragment : FragmentBase<FragmentOtpConfirmationBinding>() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the other fragments of that
     * activity get the same instance.
     */
    private val viewModel by sharedViewModel<RegisterViewModel>()
    /**
     * Taken from the activity intent; resendOtpConfirmation falls back to the fragment arguments
     * when this is null or empty.
     */
    private var userRegistered: String? = null
    /**
     * Ten seconds, after which a resend is allowed again even if no send result has arrived.
     */
    private val timeoutMillis: Long = 10000
    /**
     * True from the moment a send is requested until the result observer or the timeout clears it;
     * while true, taps on the resend text do nothing.
     */
    private var sendingSMS: Boolean = false
    private var resendTimeoutJob: Job? = null

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun getResourceLayout(): Int = R.layout.fragment_otp_confirmation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureViews()
        configureListeners()

        // Only a username that passes the phone number check triggers an automatic send; any other
        // value waits for the user to tap resend.
        userRegistered = activity?.intent?.getStringExtra(USERNAME_KEY)

        userRegistered?.let {
            if (it.isPhoneNumberValid()) {
                viewModel.resendOtpConfirmation(userRegistered)
                sendingSMS = true
                launchResendTimeOut()
            }
        }
    }

    /**
     * Any earlier timer is cancelled first, so only the newest send controls the flag. For
     * example, if a result clears the flag at 2s and a resend follows at 4s, the flag stays set
     * until 14s instead of clearing at 10s. The launch uses the view lifecycle scope, so the timer
     * stops when the view is destroyed.
     */
    private fun launchResendTimeOut() {
        resendTimeoutJob?.cancel()
        resendTimeoutJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(timeoutMillis)
            sendingSMS = false
        }
    }

    private fun configureViews() {
        // The two-argument fromHtml with a mode flag exists only from API 24, so older devices use
        // the single-argument form.
        binding.otpConfirmationMessage.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(resources.getString(R.string.otp_confirmation_message), Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(resources.getString(R.string.otp_confirmation_message))
            }
        binding.notReceiveOtpMessage.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    resources.getString(R.string.not_received_otp_confirmation_message),
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                Html.fromHtml(resources.getString(R.string.not_received_otp_confirmation_message))
            }
        styles.applyButtonStyle(binding.btConfirmCode)
    }

    private fun configureListeners() {
        binding.toolbarLayout.tbBackButton.setOnClickListener {
            (activity as RegisterActivity).onBackPressed()
        }
        addPinListeners()
        binding.notReceiveOtpMessage.setOnClickListener {
            resendOtpConfirmation()
        }
    }

    private fun resendOtpConfirmation() {
        if (!sendingSMS) {
            sendingSMS = true
            // Prefers the intent username, otherwise the USERNAME_KEY argument; a null id is
            // passed on unchanged.
            val userId = if (userRegistered.isNullOrEmpty()) {
                arguments?.getString(USERNAME_KEY)
            } else {
                userRegistered
            }
            viewModel.resendOtpConfirmation(userId)
            launchResendTimeOut()
        }
    }

    /**
     * Any non-numeric input makes toIntOrNull return null, e.g. "12a456", and that takes the same
     * error path as a rejected code. Leading zeros are lost in the conversion, so "012345" is sent
     * as 12345.
     */
    private fun activateAccountOtp(code: String) {
        val otp = code.toIntOrNull()
        if (otp == null) {
            // The confirm click disabled the button, so it must be re-enabled here to allow
            // another attempt.
            binding.btConfirmCode.isEnabled = true
            showErrorMessage(R.string.otp_activation_error)
            setErrorTexts()
            return
        }
        showLoading()
        viewModel.activateAccountOtp(OtpRequestBody(otp))
    }

    override fun subscribe() {
        viewModel.state.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ViewState.LOADING -> {
                    showLoading()
                }
                else -> hideLoading()
            }
        })

        viewModel.sendConfirmationOtp.observe(viewLifecycleOwner) {
            if (it.success) {
                showMessage(R.string.otp_confirmation_success)
            } else {
                showErrorMessage(it.message.orEmpty())
            }
            // The flag is cleared as soon as any result arrives, whether success or failure, which
            // can be earlier than the timer.
            sendingSMS = false
        }

        viewModel.activateAccountOtp.observe(viewLifecycleOwner) {
            // Comparing with true means a null value is treated as a failed activation.
            if (it == true) {
                createSuccessDialog()
            } else {
                binding.btConfirmCode.isEnabled = true
                showErrorMessage(R.string.otp_activation_error)
                setErrorTexts()
            }
        }
    }

    private fun setErrorTexts() {
        listOf(
            binding.codeDigit1,
            binding.codeDigit2,
            binding.codeDigit3,
            binding.codeDigit4,
            binding.codeDigit5,
            binding.codeDigit6,
        ).forEach {
            // Each digit turns red, and a reset to white is posted on the view itself for three
            // seconds later.
            it.setTextColor(resources.getColor(R.color.red))
            it.postDelayed({ it.setTextColor(Color.WHITE) }, 3000)
        }
    }

    private fun addPinListeners() {
        // The list order is the on-screen order; the index of each field drives the focus moves
        // below.
        val codeDigits = listOf(
            binding.codeDigit1,
            binding.codeDigit2,
            binding.codeDigit3,
            binding.codeDigit4,
            binding.codeDigit5,
            binding.codeDigit6,
        )

        binding.btConfirmCode.setOnClickListener {
            // A submit happens only when every one of the six fields has text; otherwise the tap
            // is ignored.
            if (codeDigits.none { it.text?.isEmpty() == true }) {
                var otp = ""
                codeDigits.forEach { otp += it.text }
                binding.btConfirmCode.isEnabled = false
                activateAccountOtp(otp)
            }
        }

        // Pasted text from any field goes to fillTexts together with all six fields.
        codeDigits.forEach { editText -> editText.onPasteListener = { fillTexts(it, codeDigits) } }

        codeDigits.forEachIndexed { index, text ->
            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // A length of 1 means this field has just received a digit.
                    if (s.length == 1) {
                        if (codeDigits.none { digit -> digit.text?.isEmpty() == true }) {
                            requireActivity().hideKeyboard()
                            binding.btConfirmCode.isEnabled = true
                        } else {
                            binding.btConfirmCode.isEnabled = false

                            // The list is rotated to start at this field, so typing in field 3
                            // searches 3,4,5,6,1,2. Focus moves to the next empty field after it,
                            // wrapping to the start.
                            val remainingDigits =
                                codeDigits.subList(index, codeDigits.size) + codeDigits.subList(0, index)
                            for (item in remainingDigits) {
                                if (text.id != item.id && item.text.toString().isEmpty()) {
                                    item.requestFocus()
                                    break
                                }
                            }
                        }
                    } else if (codeDigits.any { digit -> digit.text?.isEmpty() == true }) {
                        binding.btConfirmCode.isEnabled = false
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            text.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    // Backspace is only intercepted on an already empty field; in a filled field
                    // it deletes normally.
                    if (text.text?.isEmpty() == true) {
                        // se todos os edit text estão vazios, ao clicar backspace volta o foco para o primeiro edit text
                        if (codeDigits.all { digit -> digit.text?.isEmpty() == true }) {
                            binding.codeDigit1.requestFocus()
                            return@setOnKeyListener true
                        }

                        // The rotated list is walked backwards. For field 4 it checks 3,2,1,6,5,
                        // so the nearest filled field before this one is cleared and focused,
                        // wrapping around to the end.
                        val remainingDigits =
                            codeDigits.subList(index, codeDigits.size) + codeDigits.subList(0, index)

                        for (item in remainingDigits.reversed()) {
                            if (text.id != item.id && !item.text.isNullOrEmpty()) {
                                item.text?.clear()
                                item.requestFocus()
                                return@setOnKeyListener true
                            }
                        }
                    }
                }
                // Returning false leaves every other key to the field's normal handling.
                false
            }
        }

        // botão voltar da toolbar: confirma a saída do registro ou volta para a tela anterior
        val tbBackButton = binding.toolbarLayout.tbBackButton
        tbBackButton.visibility = View.VISIBLE
        tbBackButton.setOnClickListener {
            // The confirmation dialog appears only when both client settings are enabled;
            // otherwise the back button pops the navigation back stack.
            if (clientConfigurationProvider.isPasswordRecoveryEnabled() && clientConfigurationProvider.isPasswordRememberEnabled()) {
                showLeaveRegistrationProcessDialog()
            } else {
                tbBackButton.findNavController().popBackStack()
            }
        }
    }

    private fun createSuccessDialog() {
        // The dialog callback sends the user to login and finishes the register activity, so back
        // does not return here.
        val dialog = ActivatedAccountDialog({
            navigator.goToLogin(null)
            activity?.finish()
        }).createDialog(requireContext())

        // The width is set after createDialog so the dialog spans the full screen width.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
    }

    fun showLeaveRegistrationProcessDialog() {
        val title = getString(R.string.leave_registration_dialog_title)
        val message = getString(R.string.leave_registration_dialog_message)
        val positiveText = getString(R.string.leave_registration_dialog_positive_button_text)
        val negativeText = getString(R.string.leave_registration_dialog_negative_button_text)

        // One button does nothing; the other calls finishAffinity, which closes this activity and
        // those below it with the same affinity.
        SimpleMessageDialog.createInstance(
            title,
            message,
            SimpleMessageDialog.DialogButtons.ALL_BUTTONS_ENABLED,
            negativeText,
            positiveText,
            {},
            { requireActivity().finishAffinity() },
            false
        )
            .show(childFragmentManager, "SimpleMessageDialogTag")
    }

    /**
     * Only the two listed server strings get specific messages; any other value maps to the
     * unknown error text.
     */
    private fun getErrorString(error: String): String =
        when (error) {
            "Unauthorized" -> resources.getString(R.string.otp_activation_error)
            "INTERNAL_SERVER_ERROR" -> resources.getString(R.string.process_error)
            else -> resources.getString(R.string.unknown_error)
        }

    /**
     * Only a paste of exactly six characters fills the fields, e.g. "123456" puts one character in
     * each; "12345" or "123 456" are ignored. Each setText fires the text watchers, so focus and
     * the button state update as usual.
     */
    private fun fillTexts(pasteData: String, inputs: List<CustomEditText>) {
        val charArray = pasteData.toCharArray()
        charArray.takeIf { it.size == 6 }?.let {
            inputs[0].setText("${charArray[0]}")
            inputs[1].setText("${charArray[1]}")
            inputs[2].setText("${charArray[2]}")
            inputs[3].setText("${charArray[3]}")
            inputs[4].setText("${charArray[4]}")
            inputs[5].setText("${charArray[5]}")
        }
    }

    companion object {
        const val PASSWORD_KEY = "password"
        /**
         * Used both as the intent extra key and as the fragment argument key for the username.
         */
        const val USERNAME_KEY = "username"
    }
}
