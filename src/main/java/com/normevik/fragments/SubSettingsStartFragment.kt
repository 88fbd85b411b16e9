package com.normevik.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.databinding.FragmentEmptyBinding
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.common.domain.login.ProfileDomain
import org.koin.android.ext.android.inject

/**
 * This empty host screen redirects at once to one sub-settings destination, chosen by the
 * "Settings_Section" argument.
 */
class SubSettingsStartFragment : FragmentBase<FragmentEmptyBinding>() {
  private lateinit var navController: NavController

  private val profileUtilProvider : ProfileUtilProvider by inject()

  override fun getResourceLayout(): Int = R.layout.fragment_empty

  override fun subscribe() {}

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // navController must be set here, because navToSubSettingFragment and onResume both rely on
    // it.
    navController = binding.root.findNavController()
    navToSubSettingFragment()
  }

  private fun navToSubSettingFragment() {
    // With no arguments, a missing key or an unlisted value, no branch matches and nothing is
    // navigated.
    when (arguments?.getString("Settings_Section") ?: "") {
      "DEVICES" -> navController.navigate(R.id.action_devices)
      "ACCOUNT_CONFIG" -> navController.navigate(R.id.action_account_settings)
      "FAQ" -> navController.navigate(R.id.action_faq)
      "HELP" -> navController.navigate(R.id.action_help)
      "INFO" -> navController.navigate(R.id.action_terms_and_conditions)
      "PROFILES" -> navController.navigate(R.id.action_profile)
      "LANGUAGES" -> navController.navigate(R.id.action_language)
      "FAVOURITE_CHANNELS" -> navController.navigate(R.id.action_favourites_channels)
      "CREATE" -> {
        // The "CREATE" branch reads the profile as Serializable and always opens creation with
        // profileCreate = true.
        val profile = arguments?.getSerializable("Profile") as ProfileDomain
        navController.navigate(SubSettingsStartFragmentDirections.actionProfileCreate(profile, profileCreate = true))
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Coming back to this empty screen pops it. If there is nothing to pop, the activity is
    // finished instead.
    if (navController.currentDestination?.id == R.id.sub_settings_start && !navController.popBackStack())
      (activity as ActivityBase<*>).finish()
  }

  override fun bindViewModel() {
    binding.lifecycleOwner = this
  }
}
