/*
 * Lists the profiles for editing in a recycler and sends a tapped profile to creation, a denial
 * message, a PIN dialog or straight to the edit screen. Each onResume resets the view model state
 * to IDLE, and the state observer answers that by asking for profiles. The profiles observer fills
 * the adapter, then asks the permission check whether the logged-in profile is an admin to decide
 * which edit icons show. Both paths that open the settings screen store the built NavDirections in
 * directions before navigating.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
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
import com.normevik.databinding.FragmentProfilesEditionBinding
import com.normevik.dialogs.CustomProfilePinDialog
import com.normevik.dialogs.ParentalPinDialog
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.profile.PermissionTypes
import com.galnevex.common.domain.profile.ProfilePermissionStatus
import com.galnevex.core.event.observeEventAndUnsubscribe
import com.galnevex.core.viewmodels.ProfileSelectorFragmentViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProfilesEditionFragment :
    FragmentBase<FragmentProfilesEditionBinding>(),
    ProfileSelectorActivity.LoginToCompassListener {
    /**
     * Reassigned on every navigation, so it only holds the directions from the most recent click
     * that navigated.
     */
    lateinit var directions: NavDirections

    /**
     * Assigned in configureRecycler from onViewCreated, and read by the profiles observer, so
     * profiles must not arrive before configureRecycler has run.
     */
    private lateinit var viewAdapter: ProfileSelectorAdapter

    /**
     * Koin resolves the preference service with this fragment as its parameter; it is only passed
     * on to ParentalPinDialog.
     */
    private val preferences: PreferenceService by inject { parametersOf(this) }

    override fun getResourceLayout(): Int = R.layout.fragment_profiles_edition

    private val profileUtilProvider: ProfileUtilProvider by inject()
    private val viewModel: ProfileSelectorFragmentViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        // Resetting to IDLE makes the state observer call getProfiles, so the list reloads every
        // time the fragment returns to the foreground.
        viewModel.refreshState(ViewState.IDLE)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        configureRecycler()
        showViewDefaultToolbar("")
    }

    private fun configureRecycler() {
        (requireActivity() as ProfileSelectorActivity).showViewDefaultToolbar("")
        // Branch order matters: the add-more entry is checked first, so it opens creation whatever
        // its edit flag says.
        val onItemClick = { profile: ProfileDomain ->
            when {
                profile.addMore -> {
                    directions =
                        ProfilesEditionFragmentDirections
                            .actionEditionToProfileInSettings(profile, profileCreate = true)
                    findNavController().navigate(directions)
                }

                // A profile whose edit flag is false only gets a message; the cast throws
                // ClassCastException if the context is not an ActivityBase.
                !profile.edit -> {
                    (context as ActivityBase<*>).showMessage(R.string.not_allowed_editing)
                }

                else -> {
                    // The PIN prompt appears only for a non-blank pin other than "99999"; a null,
                    // blank or "99999" pin opens editing directly.
                    if (!profile.pin.isNullOrBlank() && profile.pin != "99999") createParentalPinDialog(profile)
                    else navigateToEditProfile(profile)
                }
            }
        }

        viewAdapter = ProfileSelectorAdapter(
            clientConfigurationProvider,
            onItemClick = onItemClick
        )
        binding.profileContainerEdition.apply {
            setHasFixedSize(true)
            adapter = viewAdapter
            // Only in dynamic-content mode is the layout manager replaced with a centred, wrapping
            // flexbox row; otherwise the recycler keeps the layout manager it already has.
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

    private fun createParentalPinDialog(profile: ProfileDomain) {
        // Both dialog variants receive navigateToEditProfile as the callback that continues to
        // editing, so the edit screen opens only through that callback.
        if (clientConfigurationProvider.profileConfiguration.hasCustomDialogs) {
            val dialog = CustomProfilePinDialog(profileName = profile.name, profilePin = profile.pin)
            dialog.createDialog(
                requireContext(),
                DialogProfilePinBinding.inflate(layoutInflater, binding.root as ViewGroup, false),
                onAcceptListener = { navigateToEditProfile(profile) }
            )
        } else {
            val dialog = ParentalPinDialog(preferences, false, profile.pin)
            dialog.createDialog(binding.root, requireContext(), {
                navigateToEditProfile(profile)
            }, null)
        }
    }

    private fun navigateToEditProfile(profile: ProfileDomain) {
        // The view model records the profile before leaving, and only the edition flag is set for
        // the settings screen, not the create flag.
        viewModel.setProfileId(profile)
        directions = ProfilesEditionFragmentDirections
            .actionEditionToProfileInSettings(profile, profileEdition = true)
        findNavController().navigate(directions)
    }

    override fun bindViewModel() {
        // Making the fragment the lifecycle owner lets the layout's data bindings observe
        // LiveData.
        binding.lifecycleOwner = this
    }

    override fun subscribe() {
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                // IDLE starts the load; the resulting list comes back through the profiles
                // observer below.
                ViewState.IDLE -> {
                    viewModel.getProfiles()
                }

                ViewState.ERROR ->
                    showErrorMessage(R.string.process_error)

                ViewState.LOADING ->
                    showLoading()

                // LOG_OUT and SUCCESS need no action here beyond the hideLoading call that
                // follows.
                ViewState.LOG_OUT, ViewState.SUCCESS -> {
                }
            }

            // The loader is hidden after every state except LOADING, IDLE included.
            if (viewState !is ViewState.LOADING) {
                hideLoading()
            }
        }

        viewModel.profiles.observe(viewLifecycleOwner) { list ->
            val newList: MutableList<ProfileDomain> = list.toMutableList()

            // The "add more" item is only offered while below the profile limit
            if (list.size < "0".toInt())
                newList.add(profileUtilProvider.buildAddMoreProfilesItem(list))

            // Items are set before the permission result arrives, so the list shows at once and
            // the edit icons update later.
            viewAdapter.setItems(newList)

            // With no logged-in profile the permission check is skipped and the icons keep the
            // adapter's default.
            ProfileDomain.ProfileLogged.instance
                ?.let { profile ->
                    permissionProfileViewModel.checkPermissionProfile(
                        profile,
                        PermissionTypes.PROFILE_IS_ADMIN,
                        list
                    ).observeEventAndUnsubscribe(
                        viewLifecycleOwner
                    ) { status ->
                        if (status == ProfilePermissionStatus.ALLOWED) {
                            // An admin gets the edit icon on every profile; otherwise
                            // showEditIconOnlyOn limits it to the logged-in profile.
                            viewAdapter.showEditIcon(true)
                        } else {
                            ProfileDomain.ProfileLogged.instance?.let { viewAdapter.showEditIconOnlyOn(it) }
                        }
                        // A full refresh is needed for the changed icon flags to reach rows that
                        // are already bound.
                        viewAdapter.notifyDataSetChanged()
                    }
                }
        }
    }

    override fun loginToCompass() {
        // Called through ProfileSelectorActivity.LoginToCompassListener; the !! throws a
        // NullPointerException if no profile is logged in.
        viewModel.setProfileId(ProfileDomain.ProfileLogged.instance!!)
    }
}
