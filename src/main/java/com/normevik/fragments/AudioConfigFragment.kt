/*
 * Lists audio options in a RecyclerView and stores the user's pick through AudioConfigViewModel.
 * On each resume the state is reset to IDLE. The state observer answers IDLE by calling getAudio,
 * and the audios observer then fills the adapter. The adapter is lateinit, so configureRecycler
 * must run before the audios observer fires.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.R
import com.normevik.adapters.SelectableAudioConfigAdapter
import com.normevik.databinding.FragmentAudioConfigBinding
import com.galnevex.core.viewmodels.AudioConfigViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class AudioConfigFragment : FragmentBase<FragmentAudioConfigBinding>() {
  private val viewModel: AudioConfigViewModel by viewModel()

  lateinit var adapter: SelectableAudioConfigAdapter

  override fun bindViewModel() {
    configureRecycler()
  }

  private fun configureRecycler() {
    // The adapter receives viewModel.preferenceAudio, and its click callback passes the tapped
    // item to setAudioPreference.
    adapter = SelectableAudioConfigAdapter(viewModel.preferenceAudio) {
      viewModel.setAudioPreference(it)
    }
    binding.accountLayout.layoutManager = LinearLayoutManager(requireContext())
    binding.accountLayout.adapter = adapter
  }

  override fun subscribe() {
    viewModel.state.observe(viewLifecycleOwner) {
      when (it) {
        ViewState.IDLE -> viewModel.getAudio()
        ViewState.ERROR -> showErrorMessage(R.string.process_error)
        ViewState.LOADING -> showLoading()
      }
      // Any state other than LOADING, whether IDLE or ERROR, clears the loading indicator.
      if (it !is ViewState.LOADING) {
        hideLoading()
      }
    }
    viewModel.audios.observe(viewLifecycleOwner) {
      adapter.setItems(it.toMutableList())
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    showViewDefaultToolbar(R.string.AUDIO_CONFIG)
  }

  override fun onResume() {
    // Resetting to IDLE on every resume makes the state observer reload the list each time the
    // screen returns.
    viewModel.refreshState(ViewState.IDLE)
    super.onResume()
  }

  override fun getResourceLayout(): Int {
    return R.layout.fragment_audio_config
  }

  companion object {
    fun newInstance(): AudioConfigFragment {
      return AudioConfigFragment()
    }
  }
}
