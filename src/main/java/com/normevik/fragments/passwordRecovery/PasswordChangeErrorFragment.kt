/*
 * Shows the failure screen after a password change. Its only exit leads back to login. The button
 * and onBackPressed both go through goToLogin, which clears the shared view-model values, opens
 * login and finishes the host activity. State updates only toggle the loading indicator.
 */
package com.normevik.fragments.passwordRecovery

import android.os.Bundle
import android.view.View
import com.normevik.R
import com.normevik.databinding.FragmentPasswordChangeErrorBinding
import com.normevik.fragments.FragmentBase
import com.galnevex.core.viewmodels.PasswordRecoveryViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PasswordChangeErrorFragment: FragmentBase<FragmentPasswordChangeErrorBinding>() {
    private val viewModel: PasswordRecoveryViewModel by sharedViewModel()

    override fun getResourceLayout() = R.layout.fragment_password_change_error
    override fun bindViewModel() {
        binding.also {
            it.lifecycleOwner = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addListeners()
    }

    override fun subscribe() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is ViewState.LOADING) {
                showLoading()
                return@observe
            }

            hideLoading()
        }
    }

    /**
     * Back leaves the same way as the button, so it does not return to the new-password form.
     */
    fun onBackPressed(){

        goToLogin()
    }

    private fun addListeners() {
        binding.also {
            it.backToLoginButton.setOnClickListener { _ ->
                goToLogin()
            }
        }
    }

    private fun goToLogin() {
        // Values are cleared first so a later recovery starts without this attempt's result. The
        // activity is finished after navigating.
        viewModel.resetValues()
        navigator.goToLogin(null, true)
        activity?.finish()
    }
}
