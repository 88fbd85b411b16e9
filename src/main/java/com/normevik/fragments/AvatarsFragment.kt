/*
 * Shows a grid of avatars and writes the chosen one into a ProfileFragmentViewModel. That view
 * model is obtained with sharedViewModel, so its state is shared with other fragments of the same
 * activity. On resume the state is set to IDLE. The state observer then passes
 * profileUtilProvider.getAllAvatars() to the view model, and the avatars LiveData fills the
 * adapter. Tapping an available avatar updates the shared view model and navigates back.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.normevik.R
import com.normevik.adapters.ProfileSelectorAdapter
import com.normevik.databinding.FragmentAvatarsBinding
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.core.viewmodels.ProfileFragmentViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AvatarsFragment : FragmentBase<FragmentAvatarsBinding>() {

  private val viewModel: ProfileFragmentViewModel by sharedViewModel()

  private lateinit var viewAdapter: ProfileSelectorAdapter

  lateinit var customToolbar: Toolbar

  private val profileUtilProvider: ProfileUtilProvider by inject()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    customToolbar = view.findViewById(R.id.topbar)
    configureRecycler()
    setTopBar()
  }

  override fun onResume() {
    super.onResume()
    viewModel.refreshState(ViewState.IDLE)
  }

  private fun setTopBar() {
    binding.toolbar.run {
      topbarLayout.visibility = View.VISIBLE
      toolbarTitle.apply {
        visibility = View.VISIBLE
        text = getString(R.string.select_an_avatar)
      }
      // The save action is hidden because a tap applies the avatar immediately.
      saveChanges.visibility = View.GONE
      backButtonToolbar.apply {
        visibility = View.VISIBLE
        setOnClickListener {
          findNavController().navigateUp()
        }
      }
    }
  }

  private fun configureRecycler() {
    viewAdapter = ProfileSelectorAdapter(clientConfigurationProvider = clientConfigurationProvider,
      isAvatar = true,
      onItemClick = {
        if (it.isAvailable) {
          viewModel.updateAvatar(it.image, it.imageName)
          binding.root.findNavController().navigateUp()
        }
      })
    binding.avatarsConatainer.apply {
      // setHasFixedSize lets the RecyclerView skip a relayout of itself when the adapter's
      // contents change.
      setHasFixedSize(true)
      adapter = viewAdapter
    }
  }

  override fun getResourceLayout(): Int = R.layout.fragment_avatars

  override fun bindViewModel() {
    // Setting the binding's lifecycle owner lets LiveData used in the layout's binding expressions
    // update the views.
    binding.lifecycleOwner = this
  }

  override fun subscribe() {
    viewModel.state.observe(viewLifecycleOwner) {
      // LOADING falls into the empty branch. Unlike the audio screen, this screen never shows the
      // loading indicator and only hides it.
      when (it) {
        ViewState.IDLE -> viewModel.getAvatars(profileUtilProvider.getAllAvatars())
        ViewState.ERROR -> showErrorMessage(R.string.process_error)
        else -> {}
      }
      if (it !is ViewState.LOADING) {
        hideLoading()
      }
    }
    viewModel.avatars.observe(viewLifecycleOwner) {
      viewAdapter.setItems(it.toMutableList())
    }
  }

  companion object {
    fun newInstance(): AvatarsFragment {
      return AvatarsFragment()
    }
  }
}
