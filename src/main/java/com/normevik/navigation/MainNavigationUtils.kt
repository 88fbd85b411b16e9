/*
 * Connects a bottom navigation bar to a NavHostFragment's controller and keeps the settings tab's
 * icon in step with the logged-in profile and the client configuration. showMenu binds the bar and
 * adds a reselect handler, resetGoToHome shows the bar and goes home, and changeBottomIcon picks
 * the settings icon.
 */
package com.normevik.navigation

import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normevik.R
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.login.ProfileDomain

class MainNavigationUtils constructor(
    private val navHostFragment: NavHostFragment,
    private val bottomNavigation: BottomNavigationView,
    private val clientConfigurationProvider: ClientConfigurationProvider) {

    fun showMenu() {
        // When an enterprise settings pin is configured, the bar is not bound to the nav
        // controller here, so taps are not routed through NavigationUI.
        if(!clientConfigurationProvider.hasEnterpriseSettingsPin()){
            NavigationUI.setupWithNavController(bottomNavigation, navHostFragment.navController)
        }
        // Only reselecting the settings tab navigates, to reset_settings_navigation; reselecting
        // any other tab does nothing.
        bottomNavigation.setOnNavigationItemReselectedListener {
            if (it.itemId == R.id.settings) {
                navHostFragment.navController.navigate(R.id.reset_settings_navigation)
            }
        }


    }

    fun resetGoToHome() {
        bottomNavigation.isVisible = true
        navHostFragment.navController.navigate(R.id.action_to_home)
    }

    fun changeBottomIcon() {
        // The profile image is used only when a profile is logged in and replacement is not
        // ignored; otherwise the configuration chooses between the more icon and the settings
        // icon.
        if (ProfileDomain.ProfileLogged.getInstance() != null && !clientConfigurationProvider.ignoreSettingsIconReplacement()) {
            bottomNavigation.menu.findItem(R.id.settings).apply {
                setIcon(ProfileDomain.ProfileLogged.getInstance()!!.image)
            }
        } else {
            if (clientConfigurationProvider.setSettingsIconAsMoreIcon()) {
                bottomNavigation.menu.findItem(R.id.settings).setIcon(R.drawable.ic_more)
            } else {
                bottomNavigation.menu.findItem(R.id.settings).setIcon(R.drawable.ic_settings)
            }
        }
    }

}
