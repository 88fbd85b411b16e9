/*
 * Hosts the registration navigation graph, picking its first screen from the username extra: a
 * valid email starts at email confirmation, a valid phone number at OTP confirmation, and anything
 * else, including no extra, keeps the graph's own start. Back presses depend on the visible
 * fragment: registration and OTP screens show a leave-registration dialog instead of leaving, the
 * terms screen pops one step, and others use default handling.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.normevik.R
import com.normevik.databinding.ActivityRegisterBinding
import com.normevik.fragments.register.OtpConfirmationFragment
import com.normevik.fragments.register.RegisterFragment
import com.normevik.fragments.register.TermsOfUseFragment
import com.galnevex.common.domain.isEmailValid
import com.galnevex.common.domain.isPhoneNumberValid

class RegisterActivity : ActivityBase<ActivityRegisterBinding>() {

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, RegisterActivity::class.java)
        }
    }

    /**
     * Assigned in initializeView; onBackPressed depends on that having run.
     */
    private lateinit var navHost: NavHostFragment

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun initializeView() {
        val username = intent.getStringExtra("username")
        navHost =
            supportFragmentManager.findFragmentById(R.id.register_nav_host) as NavHostFragment
        val navInflater = navHost.navController.navInflater
        val graph = navInflater.inflate(R.navigation.nav_graph_register)
        // Email is tested first, so a username valid as both opens email confirmation.
        if(username != null && username.isEmailValid()) {
            graph.setStartDestination(R.id.email_confirmation_fragment)
        } else if(username != null && username.isPhoneNumberValid()) {
            graph.setStartDestination(R.id.fragment_otp_confirmation)
        }
        navHost.navController.graph = graph
    }

    override fun loadTexts() {

    }

    override fun getResourceLayout(): Int {
        return R.layout.activity_register
    }

    override fun subscribe() {

    }

    override fun onBackPressed() {
        // firstOrNull lets an empty nav host fall through to default back handling.
        val fragment = navHost.childFragmentManager.fragments.firstOrNull()
        when (fragment) {
            is RegisterFragment -> {
                fragment.showLeaveRegistrationProcessDialog()
            }

            is OtpConfirmationFragment -> {
                fragment.showLeaveRegistrationProcessDialog()
            }

            is TermsOfUseFragment -> {
                // Only the navigation stack is popped here; the activity is not finished.
                navHost.navController.popBackStack()
            }

            else -> {
                super.onBackPressed()
            }
        }
    }
}
