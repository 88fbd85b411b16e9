/*
 * Shows the account settings screen: settings come from AccountSettingsViewModel, fill a main list
 * and a single-row trial list, and account deletion is handled here too. The observers set in
 * subscribe drive the flow: an IDLE state triggers getSettings, each config emission calls
 * configureRecycler, and that rebuilds both adapters from scratch. onResume pushes IDLE, so
 * settings reload whenever the screen comes back. The main list has one of two forms chosen by
 * clientConfigurationProvider: a categorized adapter whose items wait on an admin permission
 * check, or a flat adapter that routes clicks by section value. Trial rows are visible only while
 * the activity-scoped view model says a trial is available.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.adapters.AccountConfigAdapter
import com.normevik.adapters.AccountConfigCategoryAdapter
import com.normevik.databinding.FragmentAccountBinding
import com.normevik.utils.ParentalRatingCheck
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.hide
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.profile.PermissionTypes
import com.galnevex.common.domain.profile.ProfilePermissionStatus
import com.galnevex.common.domain.section.LanguageVariant
import com.galnevex.common.domain.settings.SectionSettings
import com.galnevex.common.domain.settings.Settings
import com.galnevex.common.domain.settings.SettingsAccountCategory
import com.galnevex.core.event.observeEventAndUnsubscribe
import com.galnevex.core.viewmodels.AccountSettingsViewModel
import com.galnevex.core.viewmodels.TrialSharedViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AccountSettingsFragment : FragmentBase<FragmentAccountBinding>() {

    companion object {
        fun newInstance(): AccountSettingsFragment = AccountSettingsFragment()
    }

    /**
     * Assigned fresh in every configureRecycler call; reading it before the first settings
     * emission would throw because it is lateinit.
     */
    private lateinit var viewManager: RecyclerView.LayoutManager

    private val viewModel: AccountSettingsViewModel by viewModel()

    /**
     * Scoped to the hosting activity rather than this fragment, so its trial state is shared with
     * other fragments of that activity.
     */
    private val trialSharedViewModel: TrialSharedViewModel by activityViewModels()

    /**
     * Resolved by Koin with the activity as parameter; it is wiped when the account is deleted.
     */
    private val preferences: PreferenceService by inject { parametersOf(activity) }

    override fun getResourceLayout(): Int = R.layout.fragment_account

    override fun bindViewModel() {
        // Lets data binding expressions in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showViewDefaultToolbar(R.string.ACCOUNT_CONFIG)
        // The categorized layout pulls the container up by settings_layout_top_margin, e.g. a top
        // margin of 40 px and a dimension of 16 px gives 24 px, and hides the language title.
        if (clientConfigurationProvider.hasCategorizedAccountSettings()) {
            // The cast requires the container's parent to be a FrameLayout; any other parent
            // throws ClassCastException.
            val params = binding.containerLinearLayout.layoutParams as FrameLayout.LayoutParams
            params.setMargins(
                params.leftMargin,
                params.topMargin - resources.getDimension(R.dimen.settings_layout_top_margin).toInt(),
                params.rightMargin,
                params.bottomMargin
            )
            binding.containerLinearLayout.layoutParams = params
            binding.titleLanguage.hide()
        }
        trialSharedViewModel.isTrialAvailable.observe(
            viewLifecycleOwner, { available ->
                val titleTrial = binding.root.findViewById<TextView>(R.id.titleTrial)
                val trialLayout = binding.root.findViewById<RecyclerView>(R.id.account_trial_layout)

                if (available) {
                    titleTrial.isVisible = true
                    trialLayout.isVisible = true
                } else {
                    titleTrial.isVisible = false
                    trialLayout.isVisible = false
                }
            }
        )
    }

    private fun configureRecycler(settings: Settings) {
        // A new layout manager per rebuild, since this runs again on every config emission.
        viewManager = LinearLayoutManager(context)

        val viewAdapter = if (clientConfigurationProvider.hasCategorizedAccountSettings()) {
            AccountConfigCategoryAdapter(
                preferences,
                navigator,
                { navigator.goToNewPassword() },
                { viewModel.deleteAccount() }
            ).apply {

                // With no logged profile, no check runs and this adapter never gets items, so the
                // list stays empty.
                ProfileDomain.ProfileLogged.getInstance()?.let {
                    // Items are set later, when the permission answer arrives on the view
                    // lifecycle.
                    permissionProfileViewModel.checkPermissionProfile(
                        it,
                        PermissionTypes.PROFILE_IS_ADMIN
                    )
                        .observeEventAndUnsubscribe(viewLifecycleOwner) { allowed ->
                            if (allowed == ProfilePermissionStatus.ALLOWED) {
                                // Admin profiles get every section mapped into categories.
                                setItems(SettingsAccountCategory.mapSettingsToSettingsAccountCategoryList(settings))
                            } else {
                                // Non-admin profiles cannot modify the PIN
                                settings.sections = settings.sections.filter { it.value != "MODIFY_PIN" }
                                // Mapping happens after the filter, so the category list has no
                                // PIN entry.
                                setItems(SettingsAccountCategory.mapSettingsToSettingsAccountCategoryList(settings))
                            }
                        }
                }
            }
        } else {
            // Clicks are routed by the section's value string; a value with no matching branch
            // does nothing.
            AccountConfigAdapter {
                when (it.value) {

                    "CHANGE_PASSWORD" -> navigator.goToNewPassword()

                    "PARENTAL_RATING" ->
                        binding.root.findNavController().navigate(R.id.action_from_account_to_parental_rating)

                    "AUDIO_LANGUAGE" ->
                        binding.root.findNavController().navigate(R.id.action_to_audio_config)

                    "MODIFY_PIN" -> ParentalRatingCheck(
                        {
                            // The client configuration picks which PIN editing destination is
                            // used.
                            if (clientConfigurationProvider.hasCustomPinEditFragment()) {
                                binding.root.findNavController()
                                    .navigate(R.id.action_navaccount_settings_to_profile_pin_edition)
                            } else {
                                binding.root.findNavController()
                                    .navigate(R.id.action_account_settings_to_modifyPinFragment)
                            }
                        },
                        { }
                    ).checkRating(
                        0,
                        true,
                        requireView(),
                        requireContext()
                    )
                }
            }.apply { setItems(settings.sections.toMutableList()) }
        }

        // Both lists are attached only after their adapters exist, replacing whatever adapter the
        // previous rebuild set.
        binding.accountLayout.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        // The trial list is not built from the server settings: one row is assembled from string
        // resources, and only a click whose value is "TRIAL_CANCEL" opens the cancel dialog.
        val trialViewAdapter =
            AccountConfigAdapter { setting: SectionSettings ->
                if (setting.value == "TRIAL_CANCEL") {
                    val cancelTrialDialog: DialogFragment = CancelTrialDialogFragment()

                    // Shown through the parent fragment manager under a fixed tag.
                    cancelTrialDialog.show(parentFragmentManager, "CancelTrialDialog")
                }
            }.apply {
                val optionIdA = getString(R.string.trial_sectionsettings_id)
                val optionPorA = getString(R.string.trial_sectionsettings_title_es)
                val optionEngA = getString(R.string.trial_sectionsettings_title_en)
                val optionPorB = getString(R.string.trial_sectionsettings_title_por)
                val optionEngB = getString(R.string.trial_sectionsettings_title_mn)
                val optionPorAB = getString(R.string.trial_sectionsettings_title_ca)
                // The five titles are passed by position, so their order must match
                // LanguageVariant's constructor parameters.
                val optionTitle = LanguageVariant(
                    optionPorB,
                    optionPorA,
                    optionEngA,
                    optionEngB,
                    optionPorAB
                )
                val optionValue = getString(R.string.trial_sectionsettings_value)
                val optionTrialValue = getString(R.string.trial_sectionsettings_name)
                val trialOption =
                    SectionSettings(optionIdA, optionTitle, optionValue, optionTrialValue, false)
                setItems(mutableListOf(trialOption))
            }

        // Gets its own LinearLayoutManager, because a layout manager can be attached to only one
        // RecyclerView.
        binding.accountTrialLayout.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = trialViewAdapter
        }
    }

    override fun onResume() {
        // Resetting to IDLE makes the state observer call getSettings again, so returning to this
        // screen reloads the settings.
        viewModel.refreshState(ViewState.IDLE)
        super.onResume()
    }

    override fun subscribe() {
        viewModel.state.observe(
            viewLifecycleOwner,
        ) {
            when (it) {
                ViewState.IDLE -> viewModel.getSettings()
                ViewState.ERROR -> showErrorMessage(R.string.process_error)
                ViewState.LOADING -> showLoading()
            }
            // The loading indicator is hidden for every state except LOADING, including ERROR.
            if (it !is ViewState.LOADING) hideLoading()
        }

        viewModel.config.observe(
            viewLifecycleOwner,
        ) {
            // Each new config rebuilds both lists with new adapters.
            configureRecycler(it)
        }

        viewModel.isDeleted.observe(
            viewLifecycleOwner,
        ) {
            if (it) {
                // After a successful delete, preferences are cleared first, then the back stack is
                // popped and every activity in the task finished before login opens.
                preferences.removeAll()
                requireActivity().supportFragmentManager.popBackStack(
                    null, FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                requireActivity().finishAffinity()

                navigator.goToLogin(null, true)
            } else {
                // A false result means the deletion did not succeed and only shows the generic
                // error.
                showErrorMessage(R.string.process_error)
            }
        }
    }
}
