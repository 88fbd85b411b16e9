/*
 * Shows a list of profile types from the build configuration for the profile received through
 * navigation arguments, with an info text for the profile's current type. Picking a row writes the
 * new type into that profile and pushes the profile to the view model shared with the activity. It
 * then pops back to the previous screen.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.BuildConfig
import com.normevik.R
import com.normevik.adapters.ProfileFieldsAdapter
import com.normevik.databinding.FragmentProfileTypesBinding
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.core.viewmodels.ProfileFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

class ProfileTypesFragment : FragmentBase<FragmentProfileTypesBinding>() {
  private lateinit var currentProfile: ProfileDomain
  /**
   * The view model is scoped to the activity, so the screen that resumes after popBackStack reads
   * this same instance.
   */
  private val viewModel: ProfileFragmentViewModel by sharedViewModel()
  private val args: ProfileFragmentArgs by navArgs()
  private lateinit var viewManager: RecyclerView.LayoutManager
  private lateinit var viewAdapter: ProfileFieldsAdapter
  override fun getResourceLayout(): Int = R.layout.fragment_profile_types
  override fun subscribe() {}

  override fun bindViewModel() {
    binding.lifecycleOwner = this
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // currentProfile must be assigned before configureRecycler and configureLayout run, because
    // both read it.
    currentProfile = args.profileToEdit
    showViewDefaultToolbar(R.string.PROFILE)
    configureRecycler()
    configureLayout()
  }

  override fun reloadText() {
    super.reloadText()
    showViewDefaultToolbar(R.string.PROFILE)
  }

  private fun configureLayout() {
    binding.apply {
      info.text = toInfo(currentProfile.type)
      infoDescription.isVisible = currentProfile.type.isNullOrBlank().not()
    }
  }

  private fun configureRecycler() {
    viewManager = LinearLayoutManager(context)
    viewAdapter = ProfileFieldsAdapter(styles, currentProfile.type ?: "") {
      setCurrentProfile(it)
      // The profile is updated before the pop, so the previous destination already holds the new
      // type when it resumes.
      binding.root.findNavController().popBackStack()
    }
    viewAdapter.setItems(BuildConfig.PROFILE_TYPES.toMutableList())
    binding.profileTypeRecycler.apply {
      setHasFixedSize(true)
      layoutManager = viewManager
      adapter = viewAdapter
    }
  }

  private fun setCurrentProfile(type: String) {
    currentProfile.type = type
    if (type == "Kids") {
      currentProfile.pr = "7"
    }
    viewModel.setCurrentProfile(currentProfile)
  }

  /**
   * Looks up a string resource whose name comes from the lowercased type, so "Kids" gives
   * profile_info_kids. A missing resource resolves to id 0 and getText throws, so the raw type is
   * returned instead. A null type ends up as an empty string.
   */
  private fun toInfo(value: String?): String {
    return try {
      resources.getText(
        resources.getIdentifier("profile_info_${value?.lowercase(Locale.ROOT)}", "string", requireContext().packageName)
      ).toString()
    } catch (e: Exception) {
      value
    } ?: ""
  }

  companion object {
    fun newInstance() = ProfileTypesFragment()
  }
}
