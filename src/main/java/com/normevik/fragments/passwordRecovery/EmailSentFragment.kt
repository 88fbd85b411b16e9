/*
 * Confirmation screen shown after an email goes out, either for password recovery or for an email
 * change. It reads state from two view models shared with the host activity. Loading, email-sent,
 * shown-message and change-email results are observed, and each success path ends in the same
 * confirmation from showEmailSentOk. Click listeners resend the email, continue and go back. The
 * dynamic-content flag decides whether applyStyles restyles the layout and whether continue closes
 * the activity or navigates onward.
 */
package com.normevik.fragments.passwordRecovery

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.databinding.FragmentEmailSentBinding
import com.normevik.fragments.FragmentBase
import com.galnevex.core.event.observeEventAndUnsubscribe
import com.galnevex.core.viewmodels.ChangeUsernameViewModel
import com.galnevex.core.viewmodels.PasswordRecoveryViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EmailSentFragment : FragmentBase<FragmentEmailSentBinding>() {

    /**
     * sharedViewModel scopes both view models to the activity, so values such as email and
     * changeEmailSuccess carry over from earlier screens in that activity.
     */
    private val viewModel: PasswordRecoveryViewModel by sharedViewModel()
    private val viewModelUsername: ChangeUsernameViewModel by sharedViewModel()
    /**
     * Gives false when arguments or the key is absent; lazy, so it is read once, when first used.
     */
    private val fromRecoverPass by lazy { (arguments?.getBoolean("from_recover_pass")) ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addListeners()

        if (clientConfigurationProvider.isAppManagerDynamicContent()) {
            applyStyles()
        }

        // Calling setShownMessage lets the shownMessage observer in subscribe show the
        // confirmation.
        if(fromRecoverPass) {
            viewModel.setShownMessage()
        }
    }

    override fun getResourceLayout(): Int {
        return R.layout.fragment_email_sent
    }

    override fun subscribe() {
        viewModel.state.observe(viewLifecycleOwner) {
            // Every state other than LOADING, errors included, hides the spinner.
            if (it is ViewState.LOADING)
                showLoading()
            else
                hideLoading()
        }

        viewModel.emailSent.observe(viewLifecycleOwner) {
            // A null emailSent value is ignored, so only a non-null result shows the confirmation.
            it?.let { showEmailSentOk() }
        }

        viewModel.shownMessage.observeEventAndUnsubscribe(viewLifecycleOwner) {
            showEmailSentOk()
        }

        // A false value does nothing; only true shows the confirmation.
        viewModelUsername.changeEmailSuccess.observe(viewLifecycleOwner) {
            if (it)
                showEmailSentOk()

        }
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    private fun addListeners() {
        binding.apply {
            continueButton.setOnClickListener {
                // In dynamic-content mode the flow ends by closing the activity instead of moving
                // on to code validation.
                if (clientConfigurationProvider.isAppManagerDynamicContent())
                    activity?.finish()
                else
                    findNavController().navigate(EmailSentFragmentDirections.actionEmailSentFragmentToValidateCodeFragment())
            }

            tvSendEmailAgain.setOnClickListener {
                // The remember request is used only when both recovery and remember are enabled;
                // otherwise a recovery request is made with true.
                viewModel.email.value?.let { email ->
                    if(clientConfigurationProvider.isPasswordRecoveryEnabled() && clientConfigurationProvider.isPasswordRememberEnabled())
                        viewModel.remember(email, "email")
                    else
                        viewModel.askPasswordRecovery(email, true)
                }
                // This block is independent of the one above, so if both email and username hold
                // values, both requests are sent.
                viewModelUsername.username.value?.let { accountID ->
                    viewModelUsername.changeEmail(accountID)
                }
            }

            binding.toolbarBackButton.backButtonToolbar.apply  {
                visibility = View.VISIBLE
                setOnClickListener {
                    // After a successful email change the back button closes the whole activity
                    // instead of popping one screen.
                    if(viewModelUsername.changeEmailSuccess.value == true)
                        activity?.finish()
                    else
                        findNavController().popBackStack()
                }
            }
        }
    }

    private fun applyStyles() {
        binding.apply {
            ivEmailSent.visibility = View.GONE
            tvCodeSentTitle.setText(R.string.email_confirmation_title)
            tvCodeSentTitle.textSize = 20f
            tvCodeSentTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER

            (llTextsContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Anchors the text container below the toolbar; -1 is ConstraintLayout's UNSET,
                // which drops the bottom constraint.
                topToBottom = binding.toolbarBackButton.topbarLayout.id
                topMargin = resources.getDimension(R.dimen.email_sent_button_margin_top).toInt()
                bottomToBottom = -1
            }

            styles.applyButtonStyle(continueButton)
            (continueButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToTop = tvSendEmailAgain.id
                topMargin = continueButton.resources.getDimension(R.dimen.email_sent_button_margin_top).toInt()
            }

            // Chosen once, at styling time: true gives the settings label, while false or null
            // gives the login label.
            continueButton.text = if(viewModelUsername.changeEmailSuccess.value == true) {
                continueButton.resources.getText(R.string.go_back_to_settings)
            } else {
                continueButton.resources.getText(R.string.go_back_to_login)
            }

            if(viewModelUsername.changeEmailSuccess.value == true)
            {
                tvEmailReview.text = resources.getText(R.string.email_change_username)
            }

            tvEmailReview.textAlignment = View.TEXT_ALIGNMENT_CENTER

        }
    }

    /**
     * Both a plain and a titled message are requested. The context must be an ActivityBase, or the
     * cast throws ClassCastException.
     */
    private fun showEmailSentOk() {
        (context as ActivityBase<*>).showMessage(R.string.email_sent)
        (context as ActivityBase<*>).showMessageWithTitle(R.string.email_sent, R.string.email_confirmation_new_email_sent, R.drawable.ic_tic_white)
    }
}
