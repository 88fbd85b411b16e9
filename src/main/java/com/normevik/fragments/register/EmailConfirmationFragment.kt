/*
 * Shows the confirmation-email screen after registration and lets the user ask for the email
 * again. On view creation it reads the username from the activity intent and, if it is a
 * well-formed email, requests a resend at once. The sendingEmail flag blocks repeated resend taps.
 * A 10-second timeout job clears it, and so do an ERROR state or any response on
 * sendConfirmationEmail. The success dialog appears only while the flag is still set.
 */
package com.normevik.fragments.register

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.normevik.R
import com.normevik.activities.RegisterActivity
import com.normevik.fragments.FragmentBase
import com.galnevex.common.domain.isEmailValid
import com.galnevex.core.viewmodels.RegisterViewModel
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import com.normevik.databinding.FragmentEmailConfirmationBinding

class EmailConfirmationFragment: FragmentBase<FragmentEmailConfirmationBinding>() {

    companion object {
        const val USERNAME_KEY = "username"
        const val PASSWORD_KEY = "password"
    }

    private val viewModel: RegisterViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<RegisterViewModel>(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    /**
     * Taken from the activity intent. When it is null or empty, a manual resend falls back to the
     * fragment arguments under the same key.
     */
    private var userRegistered: String? = null
    /**
     * True while a resend is pending or its timeout window is open, and resend taps are ignored
     * during that time.
     */
    private var sendingEmail: Boolean = false
    private val timeoutMillis: Long = 10000 // 10 seconds
    /**
     * Only one timeout runs at a time, and a new launch cancels the previous one.
     */
    private var resendTimeoutJob: Job? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureViews()
        configureListeners()

        userRegistered = activity?.intent?.getStringExtra(USERNAME_KEY)
        // The email is sent automatically only when the intent supplies a well-formed address.
        // Otherwise nothing is sent until the user taps the resend text.
        if(userRegistered != null && isEmailValid(userRegistered!!)){
            sendingEmail = true
            viewModel.resendConfirmationEmail(userRegistered)
            launchResendTimeOut()
        }
    }

    private fun launchResendTimeOut(){
        // Cancelling here keeps an older timer from clearing the flag early during a newer
        // request's window.
        resendTimeoutJob?.cancel()
        // This is bound to the view lifecycle, so destroying the view cancels the delay before it
        // can clear the flag.
        resendTimeoutJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(timeoutMillis)
            sendingEmail = false
        }
    }

    private fun configureViews(){
        // The overload with FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older devices use
        // the single-argument form.
        binding.emailConfirmationMessage.text =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(resources.getString(R.string.email_confirmation_message),  Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(resources.getString(R.string.email_confirmation_message))
        }
        binding.notReceiveEmailMessage.text =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(resources.getString(R.string.not_received_email_confirmation_message),  Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(resources.getString(R.string.not_received_email_confirmation_message))
        }

        // The custom sign-up variant enlarges the title and centers the title and message.
        if(clientConfigurationProvider.hasCustomSignUp()) {
            binding.emailConfirmationTitle.textSize = 23f
            binding.emailConfirmationTitle.textAlignment =  View.TEXT_ALIGNMENT_CENTER
            binding.emailConfirmationMessage.textAlignment =  View.TEXT_ALIGNMENT_CENTER
        }

    }

    private fun configureListeners(){
        binding.toolbarLayout.tbBackButton.setOnClickListener{
            (activity as RegisterActivity).onBackPressed()

        }
        binding.btBackToLogin.setOnClickListener {
            (activity as RegisterActivity).onBackPressed()

        }

        binding.notReceiveEmailMessage.setOnClickListener{
            resendConfirmationEmail()
        }
    }

    private fun resendConfirmationEmail(){
        if(!sendingEmail){
            sendingEmail = true
            // The fallback value may still be null, and it is passed to the view model unchanged.
            val email = if(userRegistered.isNullOrEmpty()) {
                arguments?.getString(USERNAME_KEY)
            } else {
                userRegistered

            }
            viewModel.resendConfirmationEmail(email)
            launchResendTimeOut()
        }

    }


    override fun subscribe() {

        viewModel.state.observe(viewLifecycleOwner, Observer {
            if (it is ViewState.ERROR)
            {
                showErrorMessage(R.string.process_error)
                // Clearing the guard lets the user retry right after a failure.
                sendingEmail = false
            }
        })

        viewModel.sendConfirmationEmail.observe(viewLifecycleOwner, Observer {
            if(it.success) {
                // The dialog depends on the flag. For example, a success arriving after 12 seconds
                // finds the flag already cleared by the 10-second timeout and shows nothing.
                if (sendingEmail) {
                    showMessageWithTile(R.string.email_confirmation_new_email_sent_title, R.string.email_confirmation_new_email_sent)
                }
            } else{
                showErrorMessage(it.message.orEmpty())
            }
            // Any response, success or failure, ends the pending state, so another resend is
            // allowed immediately.
            sendingEmail = false
        })
    }

    override fun getResourceLayout() = R.layout.fragment_email_confirmation
}
