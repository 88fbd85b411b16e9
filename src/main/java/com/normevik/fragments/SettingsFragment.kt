/*
 * Runs the settings screen. It shows the household's profiles in a horizontal rail and the
 * settings menu in a vertical list, and fills both from SettingsFragmentViewModel LiveData
 * observed in subscribe. onViewCreated builds both adapters, then asks for profiles (only when a
 * token is stored) and for trial status. Each IDLE view state, which is set again shortly after
 * every resume, triggers a settings request. Choosing a profile may open a PIN dialog before
 * viewModel.setProfile, and the view model's navigation event then routes through navigate. Menu
 * items map by name to nav destinations or navigator calls, and confirming logout ends in the
 * LOG_OUT state, which is handled by logout().
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.activities.MainActivity
import com.normevik.adapters.ProfileSelectorAdapter
import com.normevik.adapters.SettingsAdapter
import com.normevik.databinding.DialogProfilePinBinding
import com.normevik.databinding.FragmentSettingsBinding
import com.normevik.dialogs.CustomProfilePinDialog
import com.normevik.dialogs.LogoutDialog
import com.normevik.dialogs.ParentalPinDialog
import com.normevik.platform.ProfileRailDecorator
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.settings.Settings
import com.galnevex.core.viewmodels.MainActivityViewModel
import com.galnevex.core.viewmodels.SettingsFragmentViewModel
import com.galnevex.core.viewmodels.TrialSharedViewModel
import com.galnevex.core.viewmodels.ViewState
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SettingsFragment : FragmentBase<FragmentSettingsBinding>() {

	companion object {
		fun newInstance() =
			SettingsFragment()
	}

	private lateinit var viewAdapter: SettingsAdapter
	private lateinit var viewAdapterProfiles: ProfileSelectorAdapter
	private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
	private val viewModel: SettingsFragmentViewModel by viewModel()
	/**
	 * Koin resolves this lazily on first access, so the host activity is passed as the parameter
	 * at that moment, not at construction.
	 */
	private val preferences: PreferenceService by inject {
		parametersOf(
			activity
		)
	}
	private val profileUtilProvider: ProfileUtilProvider by inject()
	private val trialSharedViewModel: TrialSharedViewModel by activityViewModels()
	private val configurationProvider: ClientConfigurationProvider by inject()

	override fun bindViewModel() {
		binding.appResource = appResource
		binding.lifecycleOwner = this
	}

	override fun getResourceLayout(): Int {
		return R.layout.fragment_settings
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		configureRecycler()
		configureClickListeners()
		binding.versionDisplay.text = resources.getString(R.string.version) + " 1.0.29"
		setCheckedNavigation(R.id.settings)
		displayProfiles()
		// A missing household external id falls back to an empty string, and the result arrives
		// through the trialStatus observer in subscribe.
		viewModel.fetchTrialStatus(preferences.getPreference(PreferenceService.HOUSEHOLD_EXTERNAL_ID) ?: "", "telsur")

	}

	private fun displayProfiles() {
		// Profiles are requested only when a non-empty token is stored; otherwise the rail keeps
		// whatever items it already had.
		preferences.getPreference(PreferenceService.TOKEN)?.takeIf { it.isNotEmpty() }?.also {
			viewModel.getProfiles()
		}
	}

	/**
	 * Used only when the configuration wants a separate logout option and the list contains a
	 * LOGOUT item. The button takes that item's title in the device language, and the item is
	 * dropped from the list so logout appears once.
	 */
	private fun setLogoutButtonSeparateFromList(settings: List<Settings>) {
		binding.logOutButton.apply {
			text =  settings.firstOrNull { it.name == "LOGOUT" }?.title?.getCurrentLanguage(Locale.getDefault().language)
			visibility = View.VISIBLE
			setOnClickListener {
				showLogoutDialog()
			}
		}
		viewAdapter.items = settings.filterNot { it.name == "LOGOUT" }.toMutableList()
	}

	private fun configureClickListeners() {
		binding.btnManageProfiles.setOnClickListener {
			val text = "PROFILE_EDITION_FROM_SETTINGS"
			navigator.goToProfileSelector(text,true, true,true)
		}
	}

	private fun configureRecycler() {
		val layoutManager = LinearLayoutManager(context)

		// The Wi-Fi switch starts from the stored PLAYBACK_WIFI preference, default false, and
		// every item tap is routed by its name to performNavigation.
		viewAdapter = SettingsAdapter(preferences.getPreference("PLAYBACK_WIFI", false)) { menuItem ->
			performNavigation(menuItem.name)
		}

		// A rail item with addMore opens profile creation with that item as the argument; any
		// other item selects that profile, possibly after a PIN check.
		viewAdapterProfiles = ProfileSelectorAdapter(clientConfigurationProvider, applyAlpha = true) {profile: ProfileDomain ->
			if(profile.addMore){
				val actionNavigateToCreateProfile =
					SettingsFragmentDirections.actionSelectorToCreateProfile(profile)

				findNavController().navigate(actionNavigateToCreateProfile)
			} else {
				// A null or blank pin, or one equal to the literal "99999", skips the PIN dialog
				// and selects the profile at once.
				if(!profile.pin.isNullOrBlank() && profile.pin != "99999") {
					// Either dialog calls viewModel.setProfile only on success. That triggers navigate
					// through the navigation observer.
					if (clientConfigurationProvider.profileConfiguration.hasCustomDialogs){

						CustomProfilePinDialog(profileName = profile.name, profilePin = profile.pin).createDialog(
							requireContext(),
							DialogProfilePinBinding.inflate(layoutInflater, binding.root as ViewGroup, false)
						) {
							viewModel.setProfile(profile)
						}
					} else {

						ParentalPinDialog(preferences, false, profile.pin).createDialog(binding.root, requireContext(), {
							viewModel.setProfile(profile)
						}, null)

					}
				} else {
					viewModel.setProfile(profile)
				}
			}
		}

        binding.profilesContainer.apply {
            // The dimension in pixels is truncated to Int, so 12.7 becomes 12.
            val spacing = resources.getDimension(R.dimen.profile_containers_spacing).toInt()
            addItemDecoration(ProfileRailDecorator(spacing))
            setHasFixedSize(true)
            adapter = viewAdapterProfiles
        }

		binding.settingsContainer.apply {
			setHasFixedSize(true)
			// The qualifier is needed because inside apply the bare name resolves to the local
			// val, which shadows the RecyclerView property.
			this.layoutManager = layoutManager
			adapter = viewAdapter
		}
	}

	/**
	 * Runs when the navigation LiveData emits after setProfile. A "Classic" profile with a start
	 * event configured sets MainActivity.firstLoad and opens live_tv. Any other case has
	 * MainActivity's navigation utils update the bottom icon and go home, and the cast throws if
	 * the host is not MainActivity.
	 */
	private fun navigate(profile: ProfileDomain) {
		if(clientConfigurationProvider.profileConfiguration.hasStartEvent && profile.type == "Classic") {
			MainActivity.firstLoad = true
			findNavController().navigate(R.id.live_tv)
		} else {
			(activity as MainActivity).let {
				it.navigationUtils.changeBottomIcon()
				it.navigationUtils.resetGoToHome()
			}
		}
	}

	private fun performNavigation(settingsSectionType: String) {

		// A name that matches no branch does nothing, just like the explicitly empty DOWNLOADS,
		// NOTIFICATIONS and SUBSCRIPTIONS branches.
		when(settingsSectionType) {
			"INFO" -> {
				binding.root.findNavController().navigate(R.id.action_to_terms_and_conditions)
			}
			"FAQ" -> {
				binding.root.findNavController().navigate(R.id.action_to_faq)
			}
			"HELP" -> {
				binding.root.findNavController().navigate(R.id.action_to_help)
			}
			"LANGUAGES" -> {
				binding.root.findNavController().navigate(R.id.action_to_language)
			}
			"WIFI" -> {
				// findViewById returns the first setting_switch found under the root, and false is
				// saved when none exists.
				preferences.savePreference("PLAYBACK_WIFI" , binding.root.findViewById<SwitchCompat>(R.id.setting_switch)?.isChecked ?: false)
			}
			"DOWNLOADS" -> { }
			"RECORDINGS" -> navigator.goToGeneralRecordings()
			"NOTIFICATIONS" -> { }
			"PROFILES" -> {
				val activeProfile = ProfileDomain.ProfileLogged.instance

				// The PIN dialog appears only when a profile is logged in, askPinOnEdit is set and
				// the pin is real; every other path opens the profile screen directly.
				if (activeProfile != null && clientConfigurationProvider.profileConfiguration.askPinOnEdit) {
					if(!activeProfile.pin.isNullOrBlank() && activeProfile.pin != "99999") {
						CustomProfilePinDialog(profileName = activeProfile.name, profilePin = activeProfile.pin).createDialog(
							requireContext(),
							DialogProfilePinBinding.inflate(
								layoutInflater,
								binding.root as ViewGroup,
								false
							)
						) {
							binding.root.findNavController().navigate(R.id.action_to_profile)
						}
					} else {
						binding.root.findNavController().navigate(R.id.action_to_profile)
					}
				} else {
					binding.root.findNavController().navigate(R.id.action_to_profile)
				}
			}
			"SUBSCRIPTIONS" -> {}
			"DEVICES" -> {
				binding.root.findNavController().navigate(R.id.action_to_devices)
			}
			"FAVOURITE_CHANNELS" -> {
				binding.root.findNavController().navigate(R.id.action_to_favourites_channels)
			}
			"REGISTER" -> {
				navigator.goToWebView(null)
			}
			"ACCOUNT_CONFIG" -> {
				binding.root.findNavController().navigate(R.id.action_to_account_settings)
			}
			"LOGIN" -> {
				navigator.goToLogin(null)
			}
			"LOGOUT" -> {
				showLogoutDialog()
			}
		}
	}

	private fun showLogoutDialog() {
		LogoutDialog().createDialog(
			requireContext(),
			resources.getString(R.string.LOG_OUT),
			resources.getString(R.string.logout_text),
			resources.getString(R.string.accept_logout),
			resources.getString(R.string.cancel),
			preferences.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE),
			{
				// On confirm, the device is removed by secureId, three enterprise preferences are
				// reset, and doLogout is called, whose LOG_OUT state then runs logout(). Whether
				// the cancel button shows follows hasProfileSaveButtonInToolbar.
				viewModel.delDevice(clientConfigurationProvider.secureId)
				preferences.savePreference(PreferenceService.SPINNER_ENTERPRISE, false)
				preferences.savePreference(PreferenceService.FOCUS_COLOR_ENTERPRISE, "")
				preferences.savePreference(PreferenceService.HOSPITALITY_SWITCH_CHANNEL, "")
				viewModel.doLogout()
				(binding.settingsContainer.layoutManager?.findViewByPosition(viewAdapter.itemCount - 1))?.isClickable = false
			},
			showCancelButton = configurationProvider.profileConfiguration.hasProfileSaveButtonInToolbar
		)?.show()
	}

	private fun setToolbarLogo() {
		// For a Kids profile with a custom kids logo, the logo height becomes 1.2 times its
		// current layout height, so 50 px becomes 60 px.
		if (clientConfigurationProvider.hasCustomKidsLogo() && ProfileDomain.ProfileLogged.instance?.type == "Kids") {
			val logo = context?.let {
				ContextCompat.getDrawable(
					it,
					R.drawable.logo_kids
				)
			}
			binding.toolbarLogo.setImageDrawable(logo)
			binding.toolbarLogo.layoutParams.height =
				(binding.toolbarLogo.layoutParams.height * 1.2).toInt()
		} else {
			// Otherwise the toolbar string resource serves as a key for appResource.getImage, and
			// only a non-empty result is loaded as an image URL.
			val logo = context?.getString(R.string.toolbar)?.let { appResource.getImage(it) }
			if (!logo.isNullOrEmpty()) {
				binding.toolbarLogo.bindImageFromUrl(logo)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// After a 20 ms delay on the root view's handler, resetting the state to IDLE makes the
		// state observer fetch settings again, and profiles are reloaded as well.
		binding.root.handler.postDelayed({
			try {
				viewModel.refreshState(ViewState.IDLE)
				displayProfiles()
			} catch (e: Exception){
			}
		}, 20)
		loadText()
		// The version label is rebuilt on every resume, just as in onViewCreated.
		binding.versionDisplay.text = resources.getString(R.string.version) + " 1.0.29"
	}

	private fun loadText(){
		binding.manageProfilesText.setText(R.string.manage_profiles)
	}

	override fun subscribe() {
		viewModel.navigation.observe(viewLifecycleOwner) { profile -> navigate(profile) }
		// LOADING shows the spinner, and every other state hides it once its branch has run.
		viewModel.state.observe(viewLifecycleOwner) {
			when(it) {
				ViewState.IDLE -> {
					preferences.getPreference(PreferenceService.TOKEN)?.takeIf { it.isNotEmpty() }
					viewModel.getSettings()
				}
				// The error message is skipped when the configuration has a no-Wi-Fi screen, and
				// the cast assumes the host is an ActivityBase.
				ViewState.ERROR -> { if(clientConfigurationProvider.hasNoWifiScreen().not()) (activity as ActivityBase<*>).showErrorMessage(R.string.process_error) }
				ViewState.LOG_OUT -> { logout() }
				ViewState.LOADING -> showLoading()
				ViewState.SUCCESS -> { }
			}

			if(it !is ViewState.LOADING) hideLoading()
		}
		viewModel.trialStatus.observe(viewLifecycleOwner){
			if(it != null){
				// The trialstatus value is saved through toString, so a missing parameter is
				// stored as "null". The expiration date is kept only when it is a String, else an
				// empty string is stored. Any non-null response marks the trial available.
				val trialActive =   it?.data?.parameters?.find { parameter-> parameter.name == "trialstatus" }?.value
				val trialDate =  it?.data?.parameters?.find { parameter-> parameter.name == "trialexpirationdate" }?.value as? String
				trialSharedViewModel.setTrialAvailable(true)
				preferences.savePreference(PreferenceService.TRIAL_ACTIVE, trialActive.toString())
				preferences.savePreference(PreferenceService.TRIAL_EXPIRATION_DATE, trialDate ?: "")
			}else{
				trialSharedViewModel.setTrialAvailable(false)
				preferences.savePreference(PreferenceService.TRIAL_ACTIVE, "false")
				preferences.savePreference(PreferenceService.TRIAL_EXPIRATION_DATE, "")
			}
		}
		viewModel.settings.observe(viewLifecycleOwner){
			var settings : List<Settings> = it
			// Under the kids filter with a Kids profile, the manage and logout buttons are hidden,
			// the kids logo is shown and only items flagged kids are kept.
			if(configurationProvider.hasKidsFilter()) {
				if (ProfileDomain.ProfileLogged.instance?.type == "Kids") {
					binding.btnManageProfiles.visibility = View.GONE
					binding.logOutButton.visibility = View.GONE
					binding.toolbarLogo.apply {
						setImageResource(R.drawable.logo_kids)
					}
					settings = it.filter { settingsItem ->
						settingsItem.kids
					}
				}
			}
			if (configurationProvider.hasSettingsLogoutSeparateOption() && settings.any { settingsItem -> settingsItem.name == "LOGOUT" }) {
				setLogoutButtonSeparateFromList(settings)
				// Returning here skips the assignment below, because
				// setLogoutButtonSeparateFromList has already set the filtered items.
				return@observe
			}
			viewAdapter.items = settings.toMutableList()
		}

		viewModel.profiles.observe(viewLifecycleOwner) {
			viewAdapterProfiles.items = it.toMutableList().also { list ->
				if (clientConfigurationProvider.profileConfiguration.hasAddProfilesInSettingsAdapter && it.size < "0".toInt()) {
					profileUtilProvider.buildAddMoreProfilesItem(it).also { addMoreItem ->
						list.add(addMoreItem)
					}
				}
			}

			// An empty profile list hides the rail and the manage button; this observer never
			// shows them again.
			if(it.isEmpty()){
				binding.profilesContainer.visibility = View.GONE
				binding.btnManageProfiles.visibility = View.GONE
			}
		}

		// A null enterprise logo URL is passed on as an empty string.
		mainActivityViewModel.logoEnterpriseUrl.observe(viewLifecycleOwner) { logoEnterprise ->
			changeTopBarLogoEnterprise(logoEnterprise ?: "")
		}
	}

	/**
	 * Runs on the LOG_OUT state. When the GUEST_MODE preference equals "true", the home tab is
	 * selected and navigation resets to home. Otherwise the activity finishes and login opens. The
	 * success message is shown in both cases.
	 */
	private fun logout() {
		(activity as MainActivity).navigationUtils.let {
			it.changeBottomIcon()
			if(preferences.getPreference(PreferenceService.GUEST_MODE).equals("true")) {
				setCheckedNavigation(
                    R.id.home)
				it.resetGoToHome()
			}
			else {
				(requireActivity() as MainActivity).finish()
				navigator.goToLogin(null,true)
			}
			(context as ActivityBase<*>).showMessage(R.string.logout_success)
		}
	}
}
