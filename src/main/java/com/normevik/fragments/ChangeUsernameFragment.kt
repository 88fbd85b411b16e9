/*
 * Screen where the user types a new phone number or email twice and submits it; the mode comes
 * from the changeType navigation argument. Each keystroke in either field is pushed into the
 * activity-scoped ChangeUsernameViewModel, which decides whether the submit button is enabled.
 * Tapping submit disables the button and asks the view model to change the phone or email. The
 * matching success LiveData then either navigates onward or shows an error, and re-enables the
 * button. Only the strings CHANGE_PHONE and CHANGE_EMAIL select a mode.
 */
package com.normevik.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.normevik.R
import com.normevik.databinding.FragmentChangeUsernameBinding
import com.galnevex.common.domain.hide
import com.galnevex.common.domain.show
import com.galnevex.core.viewmodels.ChangeUsernameViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeUsernameFragment : FragmentBase<FragmentChangeUsernameBinding>() {

    /**
     * Read through args, so it is only valid once the fragment has its arguments. Any value other
     * than CHANGE_PHONE or CHANGE_EMAIL makes the texts, submit, button check and error display
     * all do nothing.
     */
    private val changeType: String
        get() = args.changeType
    private val args: ChangeUsernameFragmentArgs by navArgs()

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the entered username and the
     * result LiveData are shared with other fragments of that activity.
     */
    private val viewModel: ChangeUsernameViewModel by sharedViewModel()

    override fun getResourceLayout(): Int = R.layout.fragment_change_username

    /**
     * applyStyles leaves the submit button disabled; only enableButtonIfProceed turns it on, after
     * one of the fields changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addListeners()
        applyStyles()
        setTexts()
    }

    companion object {
        fun newInstance() = ChangeUsernameFragment()
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun subscribe() {

        // Every state other than LOADING hides the progress indicator.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ViewState.LOADING -> showLoading()
                else -> {
                    hideLoading()
                }
            }
        }

        // On both success and failure the submit button is re-enabled here, undoing the disable
        // done on click.
        viewModel.changePhoneSuccess.observe(viewLifecycleOwner) { success ->
            if (success)
                // Navigates by raw action id with no arguments, the same target as
                // actionChangeUsernameToValidateCode.
                binding.root.findNavController().navigate(R.id.action_change_username_to_validate_code)
            else
                showError()

            binding.btSetNewData.isEnabled = true
        }

        viewModel.changeEmailSuccess.observe(viewLifecycleOwner) { success ->
            if (success)
                // Puts fromChangeUsername=true into the destination's arguments.
                binding.root.findNavController().navigate(ChangeUsernameFragmentDirections.actionChangeUsernameToEmailSent(true))
            else
                showError()

            binding.btSetNewData.isEnabled = true
        }
    }

    private fun addListeners() {

        binding.apply {

            // The button stays disabled from the click until one of the success observers in
            // subscribe fires, so repeated taps don't send duplicate requests.
            btSetNewData.setOnClickListener {
                changeUsername()
                btSetNewData.isEnabled = false
            }

            // Only the IME Next action is consumed, moving focus to the confirmation field; other
            // actions return false so the default handling runs.
            etNewUsername.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etRepeatUsername.requestFocus()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            etNewUsername.addTextChangedListener(object : TextWatcher {
                // onTextChanged runs before afterTextChanged, so the view model already holds the
                // new text when enableButtonIfProceed checks it.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.setUsername(s.toString())
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(p0: Editable?) {
                    enableButtonIfProceed()
                }
            })

            etRepeatUsername.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.setUsernameRepeat(s.toString())
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(p0: Editable?) {
                    enableButtonIfProceed()
                }
            })

            // Back finishes the whole host activity instead of popping this fragment.
            toolbarBackButton.backButtonToolbar.let { backButton ->
                backButton.visibility = View.VISIBLE
                backButton.setOnClickListener {
                    activity?.finish()
                }
            }
        }
    }

    private fun applyStyles() {

        binding.apply {
            styles.applyButtonStyle(btSetNewData)
            btSetNewData.isEnabled = false

            showViewDefaultToolbar("Account")
            toolbarBackButton.root.show()
            titleToolbar?.root?.hide()
        }
    }

    private fun enableButtonIfProceed() {

        // For any other changeType the button's enabled state is left as it is.
        if (changeType == "CHANGE_PHONE")
            binding.btSetNewData.isEnabled = viewModel.enableButtonPhone()
        else if (changeType == "CHANGE_EMAIL")
            binding.btSetNewData.isEnabled = viewModel.enableButtonEmail()
    }

    private fun setTexts() {
        if (changeType == "CHANGE_PHONE") {
            binding.tvWelcome.setText(R.string.change_username_phone_title)
            binding.tvDescription.setText(R.string.change_username_phone_description)
            binding.etNewUsername.hint = getString(R.string.new_phone)
            binding.etRepeatUsername.hint = getString(R.string.new_phone_confirmation)
        } else if (changeType == "CHANGE_EMAIL") {
            binding.tvWelcome.setText(R.string.change_username_email_title)
            binding.tvDescription.setText(R.string.change_username_email_description)
            binding.etNewUsername.hint = getString(R.string.new_email)
            binding.etRepeatUsername.hint = getString(R.string.new_email_confirmation)
        }
    }

    /**
     * Sends only the view model's username value, not the repeat field; a null value is sent as an
     * empty string.
     */
    private fun changeUsername() {
        if (changeType == "CHANGE_PHONE") {
            viewModel.changePhone(viewModel.username.value ?: "")
        } else if (changeType == "CHANGE_EMAIL") {
            viewModel.changeEmail(viewModel.username.value ?: "")

        }
    }

    private fun showError() {

        if (changeType == "CHANGE_PHONE")
            showErrorMessage(R.string.new_phone_error)
        else if (changeType == "CHANGE_EMAIL")
            showErrorMessage(R.string.new_email_error)
    }
}
