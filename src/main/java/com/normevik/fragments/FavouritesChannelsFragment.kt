/*
 * Shows the favourite channels in a three-column grid, backed by
 * FavouritesChannelsFragmentViewModel. onViewCreated sets the toolbar and builds the grid before
 * calling the base class. subscribe then reacts to view-model state and copies each channels list
 * into the adapter.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.adapters.FavouriteChannelAdapter
import com.normevik.databinding.FragmentFavouritesChannelsBinding
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.core.viewmodels.FavouritesChannelsFragmentViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavouritesChannelsFragment : FragmentBase<FragmentFavouritesChannelsBinding>() {

    /**
     * Resolved through Koin's viewModel delegate, so the instance is scoped to this fragment.
     */
    private val viewModel: FavouritesChannelsFragmentViewModel by viewModel()
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Assigned only in configureRecycler; the channels observer writes into it, so it must be set
     * before any list arrives.
     */
    private lateinit var viewAdapter: FavouriteChannelAdapter

    override fun bindViewModel() {
        binding.run {
            appResource = this@FavouritesChannelsFragment.appResource
            lifecycleOwner = this@FavouritesChannelsFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showViewDefaultToolbar(R.string.FAVOURITE_CHANNELS)
        configureRecycler()
        // Runs after configureRecycler so both lateinit fields are set before the base call.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun subscribe() {
        // IDLE starts the fetch, ERROR shows process_error, LOADING shows the spinner, and any
        // state not LOADING hides it; for example, ERROR both shows the message and hides the
        // spinner.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            state.takeIf { it == ViewState.IDLE }?.run { viewModel.getFavouriteChannelsAndFavourites() }
            state.takeIf { it == ViewState.ERROR }?.also { showErrorMessage(R.string.process_error) }
            state.takeIf { it == ViewState.LOADING }?.also { showLoading() }
            state.takeIf { it !is ViewState.LOADING }?.also { hideLoading() }
        })
        // Each emission replaces the adapter's items with a mutable copy of the list.
        viewModel.channels.observe(viewLifecycleOwner, Observer { items ->
            viewAdapter.setItems(items.toMutableList())
        })
    }

    fun configureRecycler() {
        viewManager = GridLayoutManager(context, 3)
        // Clicks act only on assets whose status is LOGGED_ALLOWED, asking the view model to
        // update the favourite list; other statuses are ignored.
        viewAdapter = FavouriteChannelAdapter { selectedAsset ->
            takeIf { selectedAsset.status == AssetStatus.LOGGED_ALLOWED }?.run { viewModel.updateFavouriteList()  }
        }
        binding.favouriteChannelsContainer.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
    }

    override fun getResourceLayout(): Int = R.layout.fragment_favourites_channels

    companion object {
        fun newInstance() = FavouritesChannelsFragment()
    }
}
