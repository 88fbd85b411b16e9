/*
 * Shows the user's profiles in a list and lets them pick one, create one or open profile
 * management. onViewCreated builds the adapter, wires the manage button, captures the back
 * dispatcher and jumps to profile creation when there are no profiles. Each onStart sets the state
 * to IDLE, and the state observer answers by loading profiles. The profiles observer fills the
 * adapter and replaces the back handler. Picking a profile may first require a PIN dialog, then
 * calls setProfileId. The resulting status observer stores the profile, navigates to the main
 * screen and finishes the activity.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.activities.ProfileSelectorActivity
import com.normevik.adapters.ProfileSelectorAdapter
import com.normevik.databinding.DialogProfilePinBinding
import com.normevik.databinding.FragmentProfileSelectorBinding
import com.normevik.dialogs.CustomProfilePinDialog
import com.normevik.dialogs.ParentalPinDialog
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.core.viewmodels.ProfileSelectorFragmentViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class ProfileSelectorFragment : FragmentBase<FragmentProfileSelectorBinding>() {

    /**
     * Created in configureRecycler and filled by the profiles observer, so configureRecycler must
     * run before any profile list arrives.
     */
    private lateinit var viewAdapter: ProfileSelectorAdapter

    /**
     * Scoped to the host activity, so its state and profile lists are shared with other fragments
     * of that activity.
     */
    private val viewModel: ProfileSelectorFragmentViewModel by sharedViewModel()

    /**
     * This fragment is passed to the injected PreferenceService as a parameter.
     */
    private val preferences: PreferenceService by inject { parametersOf(this) }
    private val profileUtilProvider: ProfileUtilProvider by inject()

    /**
     * Assigned in onViewCreated; the profiles observer reads it, so no list may be delivered
     * before that assignment or the lateinit read throws.
     */
    lateinit var backCallBack : OnBackPressedDispatcher
    /**
     * Kept so each new profile list can remove the previous handler instead of stacking several.
     */
    private var profilesBackCallback: OnBackPressedCallback? = null

    /**
     * Recycler and listeners are set up before navigateIfEmpty, which may leave this screen at
     * once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        configureRecycler()
        configureListeners()
        configureLayout()

        backCallBack = (requireActivity()).onBackPressedDispatcher
        navigateIfEmpty()
    }

    private fun navigateIfEmpty() {
        // With no profiles, the user goes straight to creation, carrying an add-more item built
        // from an empty list.
        if (!viewModel.hasProfiles) {
            findNavController().navigate(
                ProfileSelectorFragmentDirections.actionSelectorToCreateProfile(
                    profileUtilProvider.buildAddMoreProfilesItem(listOf()),
                    profileCreate = true
                )
            )
        }
    }

    private fun configureLayout() {
        binding.btnManageProfiles.visibility =
            if (clientConfigurationProvider.profileConfiguration.hasManageProfilesInSelector) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Setting IDLE makes the state observer call getProfiles, so the list reloads every time
        // the fragment starts.
        viewModel.refreshState(ViewState.IDLE)
    }

    private fun configureListeners() {
        binding.btnManageProfiles.setOnClickListener {
            (requireActivity() as ProfileSelectorActivity).apply {
                navController.navigate(R.id.action_selector_to_edition)
            }
        }
    }

    private fun configureRecycler() {
        // The click callback saves the tapped item's name as PROFILE_NAME before deciding whether
        // to create or select.
        viewAdapter = ProfileSelectorAdapter(
            clientConfigurationProvider = clientConfigurationProvider
        ) { profileDomain ->
            preferences.savePreference(key = PreferenceService.PROFILE_NAME, value = profileDomain.name)
            if (profileDomain.addMore) {
                // If ownProfiles is null, the add-more item keeps its current image; otherwise the
                // first unused image sets both the image source and imageName.
                viewModel.ownProfiles.value?.let {
                    val unusedImages = profileUtilProvider.getUnusedImages(it)
                    profileDomain.image = profileUtilProvider.defineImageIdSource(unusedImages.first())
                    profileDomain.imageName = unusedImages.first()
                }

                findNavController().navigate(
                    ProfileSelectorFragmentDirections.actionSelectorToCreateProfile(
                        profileDomain,
                        profileCreate = true
                    )
                )
            } else {
                // A PIN dialog appears only when the pin is non-blank and not the literal "99999";
                // any other profile is selected at once.
                if (!profileDomain.pin.isNullOrBlank() && profileDomain.pin != "99999") {
                    // The configuration flag picks the dialog type; either way setProfileId runs
                    // only from the accept callback.
                    if (clientConfigurationProvider.profileConfiguration.hasCustomDialogs) {
                        val dialog =
                            CustomProfilePinDialog(
                                profileName = profileDomain.name,
                                profilePin = profileDomain.pin
                            )
                        dialog.createDialog(
                            requireContext(),
                            DialogProfilePinBinding.inflate(
                                layoutInflater,
                                binding.root as ViewGroup,
                                false
                            )
                        ) {
                            viewModel.setProfileId(profileDomain)
                        }
                    } else {
                        val dialog =
                            ParentalPinDialog(
                                preferenceService = preferences,
                                isPlaying = false,
                                profilePin = profileDomain.pin
                            )
                        dialog.createDialog(view = binding.root, context = requireContext(), onAcceptListener = {
                            viewModel.setProfileId(profileDomain)
                        }, null)
                    }
                } else {
                    viewModel.setProfileId(profileDomain)
                }
            }
        }
        binding.profileContainer.apply {
            setHasFixedSize(true)
            adapter = viewAdapter

            // Flexbox wrapping rows, centred, are used only for dynamic content; otherwise the
            // layout manager is left as it is.
            if (clientConfigurationProvider.isAppManagerDynamicContent()) {
                layoutManager = FlexboxLayoutManager(binding.root.context).apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.WRAP
                    justifyContent = JustifyContent.CENTER
                    alignItems = AlignItems.CENTER
                }
            }
        }
    }

    override fun getResourceLayout(): Int {
        return R.layout.fragment_profile_selector
    }

    override fun bindViewModel() {
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
    }

    override fun subscribe() {
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                ViewState.LOG_OUT -> Unit
                ViewState.IDLE -> viewModel.getProfiles()
                ViewState.LOADING -> showLoading()
                ViewState.SUCCESS -> Unit
                ViewState.ERROR -> (activity as ActivityBase<*>).showErrorMessage(R.string.process_error)
            }
            // Every state except LOADING hides the spinner, so SUCCESS, ERROR, IDLE and LOG_OUT
            // all clear it.
            if (it !is ViewState.LOADING) hideLoading()
        }

        viewModel.profiles.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) viewModel.setOwnProfiles(list)

            val fullProfileList = list.toMutableList()
            if (list.size < "0".toInt()) {
                fullProfileList.add(profileUtilProvider.buildAddMoreProfilesItem(list))
            }

            // The adapter gets a copy, so later changes to fullProfileList do not touch the
            // observed list.
            viewAdapter.setItems(fullProfileList)
            viewAdapter.notifyDataSetChanged()

            // The handler is re-registered on each delivery with this fragment as lifecycle owner,
            // so it is dropped when the fragment is destroyed.
            profilesBackCallback?.remove()
            profilesBackCallback = backCallBack.addCallback(this){
                // The outcome hangs only on profileLoggedDeleted: when it is false, back finishes
                // the activity with an empty or a full list; when it is true, a warning asks the
                // user to choose a profile.
                if (list.isEmpty() && ProfileSelectorActivity.profileLoggedDeleted.not()){
                    (requireActivity() as ProfileSelectorActivity).finish()
                }else if (ProfileSelectorActivity.profileLoggedDeleted.not() && list.isNotEmpty()){
                    (requireActivity() as ProfileSelectorActivity).finish()
                }else{
                    (requireActivity() as ActivityBase<*>).showErrorMessage(R.string.warning_need_to_choose_profile)
                }
            }

        }

        viewModel.setProfileIdMobileStatus.observe(viewLifecycleOwner){
            // A null status is ignored.
            it?.run{
                viewModel.setSingleton(it)
                // State is reset to IDLE before leaving, so a later return starts with a fresh
                // load.
                viewModel.refreshState(ViewState.IDLE)
                (requireActivity() as ProfileSelectorActivity).apply {
                    navController.navigate(R.id.action_selector_to_main)
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * Builds the fragment with no arguments.
         */
        fun newInstance() = ProfileSelectorFragment()
    }
}
