/*
 * Shows the screen that follows a successful password change and sends the user back to login. It
 * shares the activity-scoped PasswordRecoveryViewModel and mirrors its state into the loading
 * indicator: LOADING shows it and any other state hides it. The system back path and the
 * back-to-login button run the same three steps in the same order: reset the shared recovery
 * values, open login, then finish the hosting activity.
 */
package com.normevik.fragments.passwordRecovery

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.normevik.R
import com.normevik.fragments.FragmentBase
import com.galnevex.core.viewmodels.PasswordRecoveryViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import com.normevik.databinding.FragmentPasswordChangeSuccessBinding

class PasswordChangeSuccessFragment: FragmentBase<FragmentPasswordChangeSuccessBinding>() {

    /**
     * Scoped to the hosting activity, so this fragment gets the same instance as the other
     * fragments in that activity. The lazy has no synchronization, so the first read must happen
     * on a single thread.
     */
    private val viewModel: PasswordRecoveryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<PasswordRecoveryViewModel>(owner = { ViewModelOwner.from(requireActivity(),requireActivity()) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addListeners()
    }

    override fun subscribe() {
        viewModel.state.observe(viewLifecycleOwner, Observer {
            if(it is ViewState.LOADING){
               showLoading()
            }else{
                hideLoading()
            }
        })
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun getResourceLayout() = R.layout.fragment_password_change_success

    fun onBackPressed(){
        // This repeats the button listener so that back and the button end the same way; finish
        // removes the activity from the back stack.
        viewModel.resetValues()
        navigator.goToLogin(null, true)
        activity?.finish()
    }

    private fun addListeners() {
        binding.backToLoginButton.setOnClickListener {
            viewModel.resetValues()
            navigator.goToLogin(null, true)
            activity?.finish()
        }
    }
}
