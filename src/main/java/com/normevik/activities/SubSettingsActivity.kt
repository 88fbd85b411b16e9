/*
 * Hosts the sub-settings navigation graph and gives it start arguments: the section type from the
 * navigation args and, for "CREATE", the profile to edit. When the client uses the no-WiFi screen,
 * it starts connection checks. It then sends the user to main when connectivity is lost.
 */
package com.normevik.activities

import android.os.Bundle
import android.view.Menu
import androidx.navigation.navArgs
import androidx.navigation.fragment.NavHostFragment
import com.normevik.R
import com.normevik.databinding.ActivitySubSettingsBinding

class SubSettingsActivity : ActivityBase<ActivitySubSettingsBinding>() {

    override fun loadTexts() {

    }

    override fun bindViewModel() {
        binding.apply {
            lifecycleOwner = this@SubSettingsActivity

        }
    }

    override fun initializeView() {
        val host = supportFragmentManager.findFragmentById(R.id.subsettings_nav_host) as NavHostFragment
        val graphInflater = host.navController.navInflater
        // navArgs reads these arguments from the activity's intent extras.
        val navArgs : SubSettingsActivityArgs by navArgs()
        val graph = graphInflater.inflate(R.navigation.nav_graph_sub_settings)
        host.navController.setGraph(graph, Bundle().apply {
            putString("Settings_Section", navArgs.settingsSectionType)
            // The profile is passed only for the "CREATE" section, and only when it is non-null.
            if (navArgs.settingsSectionType == "CREATE") {
                navArgs.profileToEdit?.let {
                    putSerializable("Profile", navArgs.profileToEdit)
                }
            }
        })

    }

    override fun subscribe() {
        if (clientProvider.hasNoWifiScreen()) {
            checkForConnection()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val result = super.onCreateOptionsMenu(menu)
        // The cast buttons are hidden after the base class has built the menu.
        showCastButtons(false)
        return result
    }
    override fun isInternetAvailable(isAvailable: Boolean) {
        super.isInternetAvailable(isAvailable)
        if (clientProvider.hasNoWifiScreen() && !isAvailable) {
            navigator.gotToMain()
        }
    }

    override fun getResourceLayout() =
        R.layout.activity_sub_settings
}

/**
 * These keys hold the same strings that initializeView writes literally into the graph's start
 * bundle.
 */
const val SETTINGS_SECTION_ARGUMENT = "Settings_Section"
const val PROFILE_TO_EDIT = "Profile"
