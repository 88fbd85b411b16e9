/*
 * Hosts the live TV screen: a tab bar over a pager with live and EPG pages, plus a toolbar whose
 * logo and action buttons depend on client configuration and the logged-in profile. onViewCreated
 * marks the navigation item, sets up toolbar actions, then the pager and tabs, and finally the
 * logo. The view model is obtained through Koin's sharedViewModel, so the filter dialog works on
 * the same instance as other screens of the host activity.
 */
package com.normevik.ui.liveTv

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.normevik.R
import com.normevik.databinding.FragmentLiveTvBinding
import com.normevik.dialogs.LiveFilterDialog
import com.normevik.fragments.FragmentBase
import com.galnevex.common.domain.home.menu.MenuResElement
import com.galnevex.common.domain.home.menu.MenuType
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.core.viewmodels.LiveFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LiveTvFragment : FragmentBase<FragmentLiveTvBinding>() {

    private val viewModel by sharedViewModel<LiveFragmentViewModel>()

    /**
     * Pages in tab order: live first, then EPG.
     */
    private val resourceList = listOf(
        MenuResElement(0, R.id.live, MenuType.LIVE),
        MenuResElement(0, R.id.epg, MenuType.EPG)
    )

    override fun bindViewModel() {
        // Nothing
    }

    override fun getResourceLayout(): Int = R.layout.fragment_live_tv

    override fun subscribe() {
        // Nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCheckedNavigation(R.id.live_tv)
        hideViewDefaultToolbar()
        configureActionsToolbar()
        val adapter = MultiFragmentAdapter(
            resourceList, requireContext(), childFragmentManager
        )
        binding.viewPager.adapter = adapter
        // The touch listener consumes every touch and keeps the current page, so finger swipes
        // never change pages; switching happens through the tabs.
        binding.viewPager.beginFakeDrag()
        binding.viewPager.setOnTouchListener { _, _ ->
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem)
            true
        }

        binding.tabLayout.setTabTextColors(
            styles.applyNotCheckedColor(),
            styles.applyCheckedColor()
        )

        // Runs after the adapter is set, so the tabs are built from the adapter's pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        setToolbarLogo()
    }

    private fun setToolbarLogo() {
        // Applies only to a Kids profile when a custom kids logo is configured: it swaps the logo
        // and makes the toolbar 20% taller, so a height of 100 px becomes 120.
        if (clientConfigurationProvider.hasCustomKidsLogo()) {
            ProfileDomain.ProfileLogged.getInstance()?.let { profile ->
                if (profile.type == "Kids") {
                    binding.liveToolbar.toolbarLogo.setImageDrawable(
                        context?.let {
                            ContextCompat.getDrawable(it, R.drawable.logo_kids)
                        }
                    )
                    val params = binding.liveToolbar.root.layoutParams
                    params.height = (params.height * 1.2).toInt()
                }
            }
        }
    }

    private fun configureActionsToolbar() {
        // Search, cast and filter actions are set up only when dynamic content is enabled;
        // otherwise the buttons keep the visibility given by the layout.
        if (clientConfigurationProvider.isAppManagerDynamicContent()) {
            with(binding) {
                liveSearchButton.visibility = View.VISIBLE
                configureCastButtons()
                liveSearchButton.setOnClickListener {
                    navigator.goToSearchAll()
                }
                liveFilterButton.visibility = View.VISIBLE
                liveFilterButton.setOnClickListener {
                    // The dialog gets the shared view model and the view's lifecycle owner, so its
                    // observers end with the view rather than with the fragment.
                    LiveFilterDialog(
                        viewModel,
                        this@LiveTvFragment.viewLifecycleOwner
                    ).show(childFragmentManager, "BaseDialogFragment")
                }
            }
        }
    }

    private fun configureCastButtons() {
        val castButton = binding.fakeCastButton
        addCastButton(castButton)
    }
}
