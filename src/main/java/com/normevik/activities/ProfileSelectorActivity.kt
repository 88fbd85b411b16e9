/*
 * Hosts the profile navigation graph and picks its start screen from intent extras: profile
 * selection by default, or profile edition when asked from settings. The companion keeps a flag
 * about a deleted logged profile that outlives any one instance. Back presses are handled per
 * visible fragment. When the connection callback reports no internet and a stored profile exists,
 * the activity restores that profile and goes straight to the main screen, starting the reminders
 * service first if reminders are enabled.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.view.Menu
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.normevik.R
import com.normevik.databinding.ActivityProfileSelectorBinding
import com.normevik.fragments.ProfileSelectorFragment
import com.normevik.fragments.ProfilesEditionFragment
import com.normevik.managers.RemindersService
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.core.viewmodels.ProfileSelectorFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This class is on CHARGE on SELECT PROFILE and EDIT PROFILE
 */
class ProfileSelectorActivity : ActivityBase<ActivityProfileSelectorBinding>() {

    companion object {
        /**
         * Shared across instances; it is only overwritten when a launching intent carries extras,
         * so otherwise it keeps its last value.
         */
        var profileLoggedDeleted: Boolean = false

        fun getIntent(context: Context): Intent {
            return Intent(context, ProfileSelectorActivity::class.java)
        }
    }

    interface LoginToCompassListener {
        fun loginToCompass()
    }

    val navHost: NavHostFragment by lazy { supportFragmentManager.findFragmentById(R.id.profile_nav_host_fragment) as NavHostFragment }
    val navController: NavController by lazy { navHost.navController }
    /**
     * Inflated once; initializeView must change its start destination before handing it to
     * navController.
     */
    val navGraph: NavGraph by lazy { navController.navInflater.inflate(R.navigation.nav_graph_profile) }

    lateinit var listener: LoginToCompassListener

    private val viewModel: ProfileSelectorFragmentViewModel by viewModel()

    override fun initializeView() {
        // With no extras this defaults to true.
        viewModel.hasProfiles = intent.extras?.getBoolean("hasProfiles") ?: true

        var startDestination: Int = R.id.profile_selector
        // The outer test passes whenever extras exist; only a stored true switches the start to
        // profile edition.
        if (intent?.extras?.getBoolean("PROFILE_EDITION_FROM_SETTINGS") != null) {
            if (intent?.extras?.getBoolean("PROFILE_EDITION_FROM_SETTINGS", false) == true) {
                startDestination = R.id.profile_edition
            }
        }

        if (intent?.extras?.getBoolean("PROFILE_LOGGED_DELETED") != null) {
            // With extras but no such key this resets to false.
            profileLoggedDeleted =
                intent?.extras?.getBoolean("PROFILE_LOGGED_DELETED", false)!!
        }
        navGraph.setStartDestination(startDestination)
        // The graph is set only after the start destination is chosen, so the first screen shown
        // is the chosen one.
        navController.setGraph(navGraph)
    }

    override fun onBackPressed() {
        // The first child of the nav host is taken as the visible screen.
        val fragment = navHost.childFragmentManager.fragments[0]
        when (fragment) {
            is ProfilesEditionFragment -> {
                // The edition fragment is stored as the listener, so it implements
                // LoginToCompassListener.
                listener =
                    fragment
                // loginToCompass runs only when a logged profile singleton exists; back navigation
                // happens either way.
                if (ProfileDomain.ProfileLogged.getInstance() != null) {
                    listener.loginToCompass()
                }
                super.onBackPressed()
            }

            is ProfileSelectorFragment -> {
                // From the selector, back opens the home launcher instead of finishing, so the
                // activity stays in its task.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun getResourceLayout(): Int {
        return R.layout.activity_profile_selector
    }

    override fun loadTexts() {}

    override fun subscribe() {
        checkForConnection()
    }

    override fun isInternetAvailable(isAvailable: Boolean) {
        super.isInternetAvailable(isAvailable)
        val existingProfile = preferenceService.getProfileDomain()
        // Online, or offline with no stored profile, the user stays on this screen.
        if (!isAvailable && existingProfile != null) {
            viewModel.setSingleton(existingProfile)
            if (clientProvider.hasRemindersEnabled()) {
                startService(Intent(this, RemindersService::class.java))
            }
            navigator.gotToMain()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuResult = super.onCreateOptionsMenu(menu)
        showCastButtons(false)
        return menuResult
    }

    override fun bindViewModel() {

    }
}
