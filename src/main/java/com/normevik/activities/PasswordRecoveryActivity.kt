/*
 * Hosts the password-recovery navigation graph and decides what the back button does inside it.
 * The nav host, controller and graph are resolved lazily on first use, which is when
 * initializeView installs the graph and sets askPasswordRecoveryFragment as the start. On back
 * press the activity checks the fragment shown in the nav host. With recovery and remember both
 * enabled, each of the three recovery steps shows a leave-process dialog instead of going back.
 * Otherwise, leaving the first step opens login and finishes this activity.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.normevik.R
import com.normevik.databinding.ActivityPasswordRecoveryBinding
import com.normevik.fragments.passwordRecovery.AskPasswordRecoveryFragment
import com.normevik.fragments.passwordRecovery.NewPasswordFragment
import com.normevik.fragments.passwordRecovery.ValidateCodeFragment

class PasswordRecoveryActivity : ActivityBase<ActivityPasswordRecoveryBinding>() {
    /**
     * The lookup is lazy, so it must first be read after the layout containing
     * password_recovery_nav_host_fragment is set, or the cast fails.
     */
    private val navHost: NavHostFragment by lazy { supportFragmentManager.findFragmentById(R.id.password_recovery_nav_host_fragment) as NavHostFragment }
    private val navController: NavController by lazy { navHost.navController }
    private val navGraph: NavGraph by lazy { navController.navInflater.inflate(R.navigation.nav_graph_password_recovery) }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, PasswordRecoveryActivity::class.java)
        }
    }

    override fun onBackPressed() {

        if (clientProvider.isPasswordRecoveryEnabled() && clientProvider.isPasswordRememberEnabled()) {
            // Only the first child fragment is inspected. With no child fragment, the default back
            // handling runs.
            when (val current = navHost.childFragmentManager.fragments.firstOrNull()) {
                is ValidateCodeFragment -> {
                    current.showLeaveResetPasswordProcessDialog()
                }
                is AskPasswordRecoveryFragment -> {
                    current.showLeaveResetPasswordProcessDialog()
                }
                is NewPasswordFragment -> {
                    current.showLeaveResetPasswordProcessDialog()
                }
                else -> {
                    super.onBackPressed()
                }
            }
        } else {
            navHost.childFragmentManager.primaryNavigationFragment
            // In this mode only the first step intercepts back, and later steps use the default
            // back handling.
            when (navHost.childFragmentManager.fragments.firstOrNull()) {
                is AskPasswordRecoveryFragment -> {
                    // finish() after opening login removes this activity from the back stack, so
                    // back from login does not return here.
                    navigator.goToLogin(null, true)
                    finish()
                }
                else -> {
                    super.onBackPressed()
                }
            }

        }
    }


    override fun initializeView() {
        navController.graph = navGraph
        navGraph.startDestination = R.id.askPasswordRecoveryFragment
    }


    override fun loadTexts() {
    }

    override fun bindViewModel() {
    }


    override fun getResourceLayout(): Int {
        return R.layout.activity_password_recovery
    }

    override fun subscribe() {
    }


}
