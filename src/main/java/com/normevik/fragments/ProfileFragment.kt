/*
 * Shows one profile for viewing, adding or editing, and sends the result to the shared profile
 * view model. The mode comes from navigation arguments or, when there are none, from the hosting
 * activity. onViewCreated picks the mode, then configureLayout, the click listeners and the text
 * watcher set up the screen for it. Every edit made in a dialog or sub-screen is written into
 * currentProfile and pushed back through viewModel.setCurrentProfile, whose profile LiveData then
 * rebuilds currentProfile and refreshes the labels. Saving validates the name and calls create or
 * update, and the success events of create, update and delete all end in navigateBack or the
 * profile selector.
 */
package com.normevik.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.normevik.BuildConfig
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.activities.SubSettingsActivity
import com.normevik.databinding.DialogProfilePinBinding
import com.normevik.databinding.FragmentProfileBinding
import com.normevik.dialogs.CustomProfilePinDialog
import com.normevik.dialogs.DeleteProfileDialog
import com.normevik.dialogs.MultiOptionsDialog
import com.normevik.dialogs.ProfilePinDialog
import com.normevik.utils.ParentalRatingUtils
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.common.domain.disable
import com.galnevex.common.domain.enable
import com.galnevex.common.domain.getLocaleStringResource
import com.galnevex.common.domain.toast
import com.galnevex.common.domain.login.CreateProfileParams
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.login.ProfileDomain.ProfileLogged
import com.galnevex.common.domain.login.UpdateProfileParams
import com.galnevex.common.domain.profile.PermissionTypes
import com.galnevex.common.domain.profile.ProfilePermissionStatus
import com.galnevex.core.event.observeEvent
import com.galnevex.core.event.observeEventAndUnsubscribe
import com.galnevex.core.viewmodels.ProfileFragmentViewModel
import com.galnevex.core.viewmodels.ProfileSelectorFragmentViewModel
import com.galnevex.core.viewmodels.ViewState

import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfileFragment : FragmentBase<FragmentProfileBinding>() {
    /**
     * Koin's sharedViewModel scopes this to the activity. The profile being edited therefore
     * outlives trips to the avatar, parental rating and pin screens, and is read back when this
     * view is recreated.
     */
    private val viewModel: ProfileFragmentViewModel by sharedViewModel()
    private val preferences: PreferenceService by inject()
    private val profileUtilProvider: ProfileUtilProvider by inject()
    /**
     * Supplies ownProfiles for every admin permission check. Its hasProfiles flag and its state
     * are also set from this screen.
     */
    private val profileSelectorViewModel: ProfileSelectorFragmentViewModel by sharedViewModel()
    /**
     * isAdding and isEditing select the mode. When both are false, configureLayout skips both mode
     * branches and setTopBar shows the activity's default toolbar.
     */
    var isEditing = false
    var isAdding = false
    val args: ProfileFragmentArgs by navArgs()

    /**
     * Filled only by the profile observer from the view model's value. The click handlers, save
     * and delete read and change it, then hand it back through setCurrentProfile.
     */
    lateinit var currentProfile: ProfileDomain
    lateinit var customToolbar: Toolbar

    companion object {
        /**
         * Creates the fragment with no arguments, which makes onViewCreated take the fallback
         * branch that derives isEditing from the hosting activity.
         */
        fun newInstance() = ProfileFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customToolbar = view.findViewById(R.id.topbar)

        // Runs the mode setup only on the first view creation. When the view is rebuilt after
        // returning from a sub-screen, currentProfile already exists and the shared view model
        // holds the edited profile, so applying args again would replace those edits.
        if (!::currentProfile.isInitialized) {
            arguments?.let {
                isAdding = args.profileCreate
                isEditing = args.profileEdition
                // args.profileToEdit seeds the view model, and its later profile emission fills
                // currentProfile and the fields.
                viewModel.setCurrentProfile(args.profileToEdit)
            } ?: run {
                // Without arguments, editing is on only inside SubSettingsActivity and the view
                // model loads its default profile. isAdding stays false.
                this.isEditing = activity is SubSettingsActivity
                viewModel.setCurrentProfileDefault()
            }
        }

        // The flags set above must be final before these run, because configureLayout, setTopBar
        // and configureClickListeners all branch on isEditing and isAdding.
        configureLayout()
        configureClickListeners()
        configureTextChangeListeners()
    }

    override fun onResume() {
        super.onResume()
        // Forcing IDLE makes the state observer call getRatings each time the screen returns to
        // the foreground.
        viewModel.refreshState(ViewState.IDLE)
    }

    override fun subscribe() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                ViewState.IDLE -> viewModel.getRatings()
                ViewState.SUCCESS, ViewState.LOG_OUT -> {}
                // The activity must be an ActivityBase here, since the cast is not a safe one.
                ViewState.ERROR -> (activity as ActivityBase<*>).showErrorMessage(R.string.process_error)
                ViewState.LOADING -> showLoading()
            }
            // Any state other than LOADING hides the loading indicator, so IDLE, SUCCESS, LOG_OUT
            // and ERROR each end a loading phase.
            if (state !is ViewState.LOADING) hideLoading()
        }
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            profile ?: return@observe
            if (clientConfigurationProvider.isAppManagerDynamicContent()) {
                binding.profileUserIcon.setImageResource(profile.image)
                // The name is filled only while the field is empty, so a later emission, for
                // example after a pin change, does not overwrite what the user is typing. The
                // non-dynamic branch below always overwrites it.
                if (binding.etProfile.text.isEmpty()) {
                    binding.etProfile.setText(profile.name)
                }
                // Looks up a profile_<type> string resource. getIdentifier returns 0 when no such
                // resource exists, getText(0) then throws, and the catch shows the raw type
                // instead. For the type "Kids" the lookup name is profile_kids.
                binding.profileTypeTv.text = try {
                    resources.getText(
                        resources.getIdentifier(
                            "profile_${profile.type?.lowercase()}",
                            "string", requireContext().packageName
                        )
                    )
                } catch (e: Exception) {
                    profile.type
                }
                // Uses the same lookup for the rating, as pr_<value>. For example, pr "12" looks
                // up pr_12 and falls back to "12" if it is missing.
                binding.allowedType.text = try {
                    resources.getText(
                        resources.getIdentifier(
                            "pr_${profile.pr}",
                            "string", requireContext().packageName
                        )
                    )
                } catch (e: Exception) {
                    profile.pr
                }

                // "99999" is treated as no PIN set
                binding.profilePinTv.text =
                    if (profile.pin.isNullOrEmpty() || profile.pin == "99999") resources.getString(
                        R.string.add
                    ) else resources.getString(R.string.change)

                // Admin profiles (status ALLOWED) lose the delete button and cannot change their
                // type. Other profiles get both back, except when adding under a configuration
                // that keeps adding and editing apart; in that case the views stay as
                // configureLayout left them.
                permissionProfileViewModel.checkPermissionProfile(
                    profile, PermissionTypes.PROFILE_IS_ADMIN,
                    profileSelectorViewModel.ownProfiles.value
                ).observeEventAndUnsubscribe(viewLifecycleOwner) {
                    if (it == ProfilePermissionStatus.ALLOWED) {
                        binding.deleteProfile.visibility = View.GONE
                        binding.profileTypeLayout.disable()
                    } else if (!isAdding || clientConfigurationProvider.profileConfiguration.hasSameAddingAndEditingProfile) {
                        binding.deleteProfile.visibility = View.VISIBLE
                        binding.profileTypeLayout.enable()
                    }
                }
            } else {
                binding.etProfile.setText(profile.name)
                binding.profileUserIcon.setImageResource(profile.image)
            }

            // Rebuilt on every emission, so the handlers always start from the view model's latest
            // profile rather than from the arguments.
            currentProfile = ProfileDomain(profile)
        }
        viewModel.stateDelete.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // Only a SUCCESS status acts. Any other status leaves the screen open.
                if (it.response.status.equals("SUCCESS")) {
                    ProfileLogged.instance?.let { profileLogged ->
                        if (profileLogged.id == currentProfile.id) {
                            ProfileLogged.destroy()
                            navigator.goToProfileSelector("PROFILE_LOGGED_DELETED", true, true, true)
                        } else {
                            navigateBack()
                        }
                    } ?: run {
                        navigateBack()
                    }
                }
            }
        }
        viewModel.stateUpdate.observeEvent(viewLifecycleOwner) {
            if (it.response.status == "SUCCESS") {
                ProfileLogged.instance?.let { profileLogged ->
                    if (currentProfile.id == profileLogged.id)
                        viewModel.setSingleton(currentProfile)
                }
                navigateBack()
            }
        }
        viewModel.stateCreate.observeEvent(viewLifecycleOwner) {
            // Only a SUCCESS status leaves. On any other status the form stays open for another
            // try.
            if (it.response.status == "SUCCESS") {
                navigateBack()
            }
        }
        viewModel.ratings.observe(viewLifecycleOwner) {
            // Outside dynamic-content mode, the rating label comes from ParentalRatingUtils
            // applied to viewModel.getPr(). It is refreshed each time ratings emit, and ratings
            // are requested whenever the state becomes IDLE.
            if (!clientConfigurationProvider.isAppManagerDynamicContent()) {
                binding.allowedType.text =
                    context?.let { ParentalRatingUtils.valToLabel(viewModel.getPr(), it) }
            }
        }
    }

    private fun configureLayout() {
        // Sets the same label right away, so it is not blank until ratings arrive.
        if (!clientConfigurationProvider.isAppManagerDynamicContent()) {
            binding.allowedType.text =
                context?.let { ParentalRatingUtils.valToLabel(viewModel.getPr(), it) }
        }
        // When the save button is not in the toolbar, it starts enabled only in edit mode. In add
        // mode the text watcher enables it once a non-blank name is typed.
        if (!clientConfigurationProvider.profileConfiguration.hasProfileSaveButtonInToolbar) {
            binding.btnSaveChanges.visibility = View.VISIBLE
            binding.btnSaveChanges.isEnabled = isEditing
            binding.btnSaveChanges.setText(R.string.save)
        }
        // Adding and editing show the same sections. Editing also locks the type selector, which
        // the admin check in the profile observer re-enables for non-admin profiles.
        if (isAdding){
            binding.profileTypeLayout.visibility = View.VISIBLE
            binding.allowedContent.visibility = View.VISIBLE
            binding.profilePinLayout.visibility = View.VISIBLE
            binding.editIcon.visibility = View.VISIBLE
            binding.etProfile.hint = resources.getString(R.string.new_profile_placeholder)
            binding.etProfile.isEnabled = true
        }
        else if (isEditing) {
            binding.profileTypeLayout.visibility = View.VISIBLE
            binding.allowedContent.visibility = View.VISIBLE
            binding.profilePinLayout.visibility = View.VISIBLE
            binding.editIcon.visibility = View.VISIBLE
            binding.etProfile.isEnabled = true
            binding.profileTypeLayout.disable()
        }

        setTopBar()

        // Runs after the mode branches, so outside dynamic-content mode the type and pin sections
        // are hidden even when adding or editing.
        if (!clientConfigurationProvider.isAppManagerDynamicContent()) {
            binding.profileTypeLayout.visibility = View.GONE
            binding.profilePinLayout.visibility = View.GONE
        }

        // Marks on the shared selector view model that profiles exist, each time the layout is
        // configured.
        profileSelectorViewModel.hasProfiles = true
    }

    private fun setTopBar() {
        if (isEditing || isAdding) {
            // With hasSameAddingAndEditingProfile, both modes share the profile_fragment_title
            // title. Otherwise editing shows PROFILE and adding shows new_profile.
            val stringToolbarTitle = if (clientConfigurationProvider.profileConfiguration.hasSameAddingAndEditingProfile) {
                resources.getString(R.string.profile_fragment_title)
            }else if (isEditing) {
                resources.getString(R.string.PROFILE)
            } else {
                resources.getString(R.string.new_profile)
            }

            with(binding.toolbarBackButton) {
                topbarLayout.visibility = View.VISIBLE
                toolbarTitle.apply {
                    visibility = View.VISIBLE
                    text = stringToolbarTitle
                }
                saveChanges.apply {
                    // The toolbar save button is shown only when the configuration puts saving in
                    // the toolbar, the reverse of the btnSaveChanges check in configureLayout.
                    // Both buttons call getDataSuccesfully.
                    visibility = if (clientConfigurationProvider.profileConfiguration.hasProfileSaveButtonInToolbar) View.VISIBLE else View.GONE
                    setOnClickListener {
                        getDataSuccesfully()
                    }
                }
                backButtonToolbar.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        navigateBack()
                    }
                }
            }
        } else {
            // View-only mode sets the back-button layout's toolbar as the activity's action bar
            // and shows the default toolbar titled PROFILE.
            val topbar: Toolbar = binding.toolbarBackButton.topbar
            (requireActivity() as ActivityBase<*>).run {
                setSupportActionBar(topbar)
                showViewDefaultToolbar(R.string.PROFILE)
            }
        }
    }

    private fun configureTextChangeListeners() {
        with(binding) {
            etProfile.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Only add mode toggles the save button here. For example, "  " keeps it
                    // disabled because isBlank ignores spaces.
                    if (isAdding) {
                        btnSaveChanges.isEnabled = !s.toString().isBlank()
                    }
                    // The cancel control shows while the text differs from the view model's
                    // profile name. A null name is compared as an empty string.
                    if (clientConfigurationProvider.profileConfiguration.hasCancelButtonOnProfileName) {
                        this@ProfileFragment.binding.layoutCancelButton.cancelButtonContainer.visibility =
                            if (s.toString() != viewModel.profile.value?.name ?: "") View.VISIBLE else View.GONE
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    private fun configureClickListeners() {
        with(binding) {
            btnSaveChanges.setOnClickListener {
                getDataSuccesfully()
            }

            // Both the cancel button and its text restore the view model's name. The watcher then
            // sees no difference and hides the cancel control.
            if (clientConfigurationProvider.profileConfiguration.hasCancelButtonOnProfileName) {
                layoutCancelButton.cancelButton.setOnClickListener {
                    etProfile.setText(viewModel.profile.value?.name ?: "")
                }
                layoutCancelButton.cancelText.setOnClickListener {
                    etProfile.setText(viewModel.profile.value?.name ?: "")
                }
                // Losing focus always hides the cancel control. Gaining focus shows it again only
                // if the text still differs from the stored name.
                etProfile.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        this@ProfileFragment.binding.layoutCancelButton.cancelButtonContainer.visibility =
                            View.GONE
                    }
                    else if (binding.etProfile.text.toString() != viewModel.profile.value?.name ?: ""){
                        this@ProfileFragment.binding.layoutCancelButton.cancelButtonContainer.visibility =
                            View.VISIBLE
                    }
                }
            }

            // The avatar is clickable only when adding or editing. The typed name is saved into
            // the view model before leaving, because on return the recreated, empty name field is
            // filled from the view model's profile.
            if (isEditing || isAdding) {
                profileUserIcon.setOnClickListener {
                    if (etProfile.text.isNotBlank()) {
                        currentProfile.name = etProfile.text.toString()
                        viewModel.setCurrentProfile(currentProfile)
                    }
                    root.findNavController()
                        .navigate(R.id.action_profile_in_settings_to_avatarsFragment)
                }
            }

            // Outside dynamic-content mode, allowed content opens the parental rating screen, and
            // the type, rating and pin dialogs below are never wired up.
            if (!clientConfigurationProvider.isAppManagerDynamicContent()) {
                allowedContent.setOnClickListener { view ->
                    view.findNavController()
                        .navigate(R.id.action_from_profile_to_parental_rating)
                }
            } else {
                profileTypeLayout.setOnClickListener {
                    // With hasProfileFieldsInNewFragment, the type is edited on its own screen,
                    // which is passed currentProfile. Otherwise the admin check picks
                    // ADMIN_PROFILE_TYPES or PROFILE_TYPES for the dialog, with a cancel option
                    // appended last.
                    if (clientConfigurationProvider.profileConfiguration.hasProfileFieldsInNewFragment) {
                        findNavController().navigate(
                            ProfileFragmentDirections.actionFromProfileToProfileTypes(
                                currentProfile
                            )
                        )
                    } else {
                        permissionProfileViewModel.checkPermissionProfile(
                            currentProfile, PermissionTypes.PROFILE_IS_ADMIN,
                            profileSelectorViewModel.ownProfiles.value
                        )
                            .observeEventAndUnsubscribe(viewLifecycleOwner) {
                                val isAllowed = it == ProfilePermissionStatus.ALLOWED
                                val optionList =
                                    (if (isAllowed) BuildConfig.ADMIN_PROFILE_TYPES else BuildConfig.PROFILE_TYPES).toMutableList()
                                        .apply {
                                            add(getString(R.string.cancel))
                                        }
                                showProfileTypeDialog(optionList, isAllowed)
                            }
                    }
                }

                allowedContent.setOnClickListener {
                    if (clientConfigurationProvider.profileConfiguration.hasProfileFieldsInNewFragment) {
                        findNavController().navigate(
                            ProfileFragmentDirections.actionFromProfileToProfileAllowedContent(
                                currentProfile
                            )
                        )
                    } else {
                        val optionList = mutableListOf<String>()

                        // The type is turned into a label through a profile_ resource, falling back to
                        // the raw type. Only an exact match with the kids label selects the kids
                        // content list.
                        val currentType =
                            try {
                                resources.getText(
                                    resources.getIdentifier(
                                        "profile_${currentProfile.type?.lowercase()}",
                                        "string", requireContext().packageName
                                    )
                                ).toString()
                            } catch (e: Exception) {
                                currentProfile.type
                            }

                        // The kids list is chosen only when the localized type label equals
                        // profile_kids. Each value becomes its pr_<value> label, or stays raw when
                        // no such string exists.
                        if (currentType == getString(R.string.profile_kids)) {
                            BuildConfig.KIDS_ALLOWED_CONTENTS.map {
                                val typeIdentifier =
                                    resources.getIdentifier(
                                        "pr_${it}",
                                        "string", requireContext().packageName
                                    )
                                optionList.add(
                                    try {
                                        resources.getText(typeIdentifier).toString()
                                    } catch (noResource: Exception) {
                                        it
                                    }
                                )
                            }
                        } else {
                            BuildConfig.PROFILE_ALLOWED_CONTENTS.map {
                                val typeIdentifier =
                                    resources.getIdentifier(
                                        "pr_${it}",
                                        "string", requireContext().packageName
                                    )
                                optionList.add(
                                    try {
                                        resources.getText(typeIdentifier).toString()
                                    } catch (noResource: Exception) {
                                        it
                                    }
                                )
                            }
                        }
                        optionList.add(getString(R.string.cancel))

                        val dialog = MultiOptionsDialog(
                            resources.getString(R.string.allowed_content),
                            optionList
                        )
                        // Maps the chosen label back to a rating value. The labels of pr_12, pr_7
                        // and pr_11 map straight to their numbers. Any other label is found by its
                        // position in the same list used to build the options. Cancel sits after
                        // the last entry (index 3 in a three-entry list), so getOrNull returns
                        // null and the dialog returns without changing the profile.
                        dialog.createDialog(root.context) { selectedOption ->
                            val selectedValue = when (selectedOption) {
                                getString(R.string.pr_12) -> "12"
                                getString(R.string.pr_7) -> "7"
                                getString(R.string.pr_11) -> "11"
                                else -> (if (currentType == getString(R.string.profile_kids)) BuildConfig.KIDS_ALLOWED_CONTENTS else BuildConfig.PROFILE_ALLOWED_CONTENTS)
                                    .getOrNull(optionList.indexOf(selectedOption)) ?: return@createDialog
                            }
                            currentProfile.pr = selectedValue
                            // Keeps the view model's name in step with the field before
                            // setCurrentProfile, so the profile that is emitted back carries the
                            // typed name.
                            if (etProfile.text.isNotBlank()) {
                                currentProfile.name = etProfile.text.toString()
                            }
                            viewModel.setCurrentProfile(currentProfile)
                        }
                    }
                }

                profilePinLayout.setOnClickListener {
                    // With hasProfileFieldsInNewFragment, a profile that already has a PIN (using
                    // the same empty or "99999" rule as the label) must first pass
                    // CustomProfilePinDialog, whose callback opens the PIN screen. A profile
                    // without a PIN goes there directly.
                    if (clientConfigurationProvider.profileConfiguration.hasProfileFieldsInNewFragment) {
                        val directions =
                            ProfileFragmentDirections.actionFromProfileToPinEdition(currentProfile)
                        if (!currentProfile.pin.isNullOrBlank() && currentProfile.pin != "99999")
                        {
                            CustomProfilePinDialog(true, currentProfile.name, currentProfile.pin).createDialog(
                                requireContext(),
                                DialogProfilePinBinding.inflate(
                                    layoutInflater,
                                    binding.root as ViewGroup,
                                    false
                                )
                            ) {
                                findNavController().navigate(directions)
                            }
                        }else{
                            findNavController().navigate(directions)
                        }
                    } else {
                        if (etProfile.text.isNotBlank()) {
                            currentProfile.name = etProfile.text.toString()
                            viewModel.setCurrentProfile(currentProfile)
                        }

                        // ProfilePinDialog gets the current PIN, or null when none is set. If its
                        // callback reports active, a second ProfilePinDialog with no PIN opens and
                        // only its result is stored; otherwise the first dialog's pin is stored.
                        // Each stored value goes back through setCurrentProfile.
                        ProfilePinDialog(
                            preferences,
                            if (currentProfile.pin.isNullOrEmpty() || currentProfile.pin == "99999") null else currentProfile.pin
                        ).createDialog(root, root.context, { pin, active ->
                            if (active) {
                                ProfilePinDialog(
                                    preferences,
                                    null,
                                    true
                                ).createDialog(binding.root, root.context, { secondPin, _ ->
                                    currentProfile.pin = secondPin
                                    viewModel.setCurrentProfile(currentProfile)
                                })
                            } else {
                                currentProfile.pin = pin
                                viewModel.setCurrentProfile(currentProfile)
                            }
                        })
                    }
                }
            }
            deleteProfile.setOnClickListener {
                // Only edit mode deletes; in any other mode the button acts as back. Admin
                // profiles are refused with a toast. Others get a confirmation dialog whose
                // confirm calls deleteProfile, and the stateDelete observer handles the result.
                if (isEditing) {
                    permissionProfileViewModel.checkPermissionProfile(
                        currentProfile, PermissionTypes.PROFILE_IS_ADMIN,
                        profileSelectorViewModel.ownProfiles.value
                    )
                        .observeEventAndUnsubscribe(viewLifecycleOwner) {
                            if (it == ProfilePermissionStatus.ALLOWED) {
                                toast(getString(R.string.cannot_delete_admin_profile))
                            } else {
                                DeleteProfileDialog {
                                    viewModel.deleteProfile()
                                }.createDialog(requireContext(), currentProfile.name)
                                    .apply {
                                        // The created dialog is widened to full width before show
                                        // is called.
                                        window?.setLayout(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        show()
                                    }
                            }
                        }
                } else {
                    navigateBack()
                }
            }
        }
    }

    private fun showProfileTypeDialog(optionList: MutableList<String>, isAllowed: Boolean) {
        MultiOptionsDialog(
            resources.getString(R.string.choose_profile_type_message),
            optionList
        ).createDialog(binding.root.context) { selectedOption ->
            currentProfile.apply {
                // Options are compared against localized labels, but the stored type is read
                // through getLocaleStringResource with Locale.ENGLISH rather than taken from the
                // label shown. Any label other than classic or kids maps to normal.
                type = when (selectedOption) {
                    getString(R.string.profile_classic) -> getLocaleStringResource(
                        Locale.ENGLISH,
                        R.string.profile_classic,
                        binding.root.context
                    )

                    getString(R.string.profile_kids) -> getLocaleStringResource(
                        Locale.ENGLISH,
                        R.string.profile_kids,
                        binding.root.context
                    )

                    else -> getLocaleStringResource(
                        Locale.ENGLISH,
                        R.string.profile_normal,
                        binding.root.context
                    )
                }
                // For non-admins, a type change resets pr to the raw value of the second
                // PROFILE_ALLOWED_CONTENTS entry. A list with fewer than two entries throws, and
                // the catch keeps the current pr.
                if (!isAllowed) pr = try {
                    BuildConfig.PROFILE_ALLOWED_CONTENTS[1]
                } catch (e: Exception) {
                    pr
                }
            }
            // The typed name is copied in before setCurrentProfile, as in the other dialogs.
            if (binding.etProfile.text.isNotBlank()) {
                currentProfile.name = binding.etProfile.text.toString()
            }
            viewModel.setCurrentProfile(currentProfile)
        }
    }

    /**
     * Validates the name and sends either a create or an update request, returning true only when
     * one was sent. The outcome arrives through stateCreate or stateUpdate. When neither mode flag
     * is set, nothing is sent and false is returned.
     */
    private fun getDataSuccesfully(): Boolean {
        var isSaved = false
        val name = binding.etProfile.text.toString()

        // The avatar name is first passed through profileUtilProvider, with a missing name passed
        // as an empty string.
        currentProfile.imageName = profileUtilProvider.getAvatarName(currentProfile.imageName ?: "")

        // A blank name such as "   " is rejected before the length check. Both rejections mark the
        // field with the error background and show a message through the activity.
        if (name.isBlank()) {
            binding.etProfile.background = styles.backgroundKOInputStyle()
            (requireActivity() as ActivityBase<*>).showErrorMessage(R.string.empty_name)
        } else if (name.isNotEmpty() && name.length > binding.root.context.resources.getInteger(
                R.integer.input_profile_name_max_length
            )
        ) {
            // Length is checked against the input_profile_name_max_length integer resource. With a
            // limit of 20, for example, a 21-character name is rejected.
            binding.etProfile.background = styles.backgroundKOInputStyle()
            (requireActivity() as ActivityBase<*>).showErrorMessage(R.string.user_name_too_long)
        } else {
            // Create sends no id, while update passes currentProfile.id. A missing type, rating or
            // pin is sent as an empty string.
            if (name.isNotEmpty() && isAdding) {
                viewModel.createProfile(
                    CreateProfileParams(
                        currentProfile.imageName!!,
                        name,
                        currentProfile.type ?: "",
                        currentProfile.pr ?: "",
                        currentProfile.pin ?: ""
                    )
                )
                isSaved = true
            } else if (name.isNotEmpty() && isEditing) {
                viewModel.updateProfile(
                    UpdateProfileParams(
                        currentProfile.id,
                        currentProfile.imageName!!,
                        name,
                        currentProfile.type ?: "",
                        currentProfile.pr ?: "",
                        currentProfile.pin ?: ""
                    )
                )
                isSaved = true
            }
        }

        return isSaved
    }

    /**
     * Binds appResource to the layout and makes the fragment the binding's lifecycle owner, so
     * LiveData expressions in the layout update.
     */
    override fun bindViewModel() {
        binding.appResource = appResource
        binding.lifecycleOwner = this
    }

    override fun getResourceLayout(): Int {
        return R.layout.fragment_profile
    }

    /**
     * The safe cast skips hiding the keyboard when the activity is not an ActivityBase.
     */
    override fun onPause() {
        super.onPause()
        (requireActivity() as? ActivityBase<*>)?.hideKeyboard()
    }

    private fun navigateBack() {
        // resetProfileName is called on the shared view model before leaving by either route.
        viewModel.resetProfileName()
        // Inside SubSettingsActivity, leaving goes through the activity's back press and then sets
        // the selector view model to IDLE. Elsewhere the navigation back stack is popped.
        if (activity is SubSettingsActivity) {
            (requireActivity() as SubSettingsActivity).onBackPressed()
            profileSelectorViewModel.refreshState(ViewState.IDLE)
        } else binding.root.findNavController().popBackStack()
    }
}
