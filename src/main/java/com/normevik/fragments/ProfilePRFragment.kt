/*
 * Lets the user pick one allowed-content rating for a profile that arrives through navigation
 * arguments, then returns the edited profile through a shared view model and closes the screen.
 * onViewCreated copies the argument into currentProfile before it builds the list and the info
 * text, because both read it. Short rating codes such as "7" become display text by looking up a
 * string resource named "pr_<code>". toReducedPR turns the chosen display text back into a code.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.BuildConfig
import com.normevik.R
import com.normevik.adapters.ProfileFieldsAdapter
import com.normevik.databinding.FragmentProfilePrBinding
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.core.viewmodels.ProfileFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfilePRFragment : FragmentBase<FragmentProfilePrBinding>() {

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: ProfileFieldsAdapter
    private val viewModel: ProfileFragmentViewModel by sharedViewModel()
    private val args: ProfileFragmentArgs by navArgs()
    /**
     * Set in onViewCreated, so reading it before that throws UninitializedPropertyAccessException;
     * the selection callback also changes its pr field in place.
     */
    private lateinit var currentProfile: ProfileDomain

    companion object {
        fun newInstance() = ProfilePRFragment()
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before configureRecycler and configureLayout, because both of them read
        // currentProfile.
        currentProfile = args.profileToEdit

        showViewDefaultToolbar(R.string.allowed_content)
        configureRecycler()
        configureLayout()
    }

    private fun configureLayout(){
        with(binding) {
            info.text = toInfo(currentProfile.pr)
            // The description shows only when the profile already has a non-blank code; a null or
            // blank code hides it.
            infoDescription.visibility = if(currentProfile.pr?.isNotBlank() == true) View.VISIBLE else View.GONE
        }
    }

    private fun configureRecycler() {
        viewManager = LinearLayoutManager(context)
        viewAdapter = ProfileFieldsAdapter(
            styles,
            toFullPR(currentProfile.pr ?: ""),
            {
                // The code is stored first and the profile is then pushed to the shared view
                // model, so the update is already there when the screen pops off the back stack.
                currentProfile.pr = toReducedPR(it)
                viewModel.setCurrentProfile(currentProfile)
                binding.root.findNavController().popBackStack()
            }
        )
        val content = mutableListOf<String>()
        // Only the exact type "Kids" selects the kids list; any other type, including null, gets
        // the general profile list.
        if(currentProfile.type == "Kids")
            BuildConfig.KIDS_ALLOWED_CONTENTS.toMutableList().forEach {
                content.add(toFullPR(it))
            }
        else
            BuildConfig.PROFILE_ALLOWED_CONTENTS.toMutableList().forEach {
                content.add(toFullPR(it))
            }
        viewAdapter.setItems(content)

        binding.profileAllowedContentRecycler.apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)

            // use a linear layout manager
            layoutManager = viewManager

            // specify an viewAdapter
            adapter = viewAdapter
        }
    }

    override fun reloadText() {
        super.reloadText()
        showViewDefaultToolbar(R.string.allowed_content)
    }



    override fun getResourceLayout(): Int {
        return R.layout.fragment_profile_pr
    }

    private fun toFullPR(pr: String): String {
        return try {
            // getIdentifier returns 0 when no resource matches, and getText(0) then throws, so an
            // unknown code such as "99" is shown as the raw "99".
            resources.getText(resources.getIdentifier("pr_${pr}", "string", requireContext().packageName)).toString()
        }catch (e:Exception){
            pr
        }
    }

    private fun toInfo(pr: String?): String {
        return try {
            // A null code builds the name "pr_info_null"; if that lookup fails, null gives an
            // empty string and any other value is returned unchanged.
            resources.getText(resources.getIdentifier("pr_info_${pr}", "string", requireContext().packageName)).toString()
        }catch (e:Exception){
            pr ?: ""
        }
    }

    private fun toReducedPR(pr: String): String {
        // The selected display text is compared with the three known labels, so choosing the pr_7
        // label yields "7"; text that matches none of them falls back to "12".
        return when (pr) {
            getString(R.string.pr_12) -> "12"
            getString(R.string.pr_7) -> "7"
            getString(R.string.pr_11) -> "11"
            else -> "12"
        }
    }


    override fun subscribe() {

    }
}
