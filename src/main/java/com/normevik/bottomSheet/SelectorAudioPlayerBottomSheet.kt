/*
 * Receives the current and complete audio and subtitle lists through fragment arguments, and takes
 * its listeners from the context it is attached to. Each list gets its own adapter wired to the
 * matching listener, so a pick reaches the host without passing through this fragment.
 */
package com.normevik.bottomSheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.normevik.adapters.AudioSelectorAdapter
import com.normevik.adapters.SubtitleSelectorAdapter
import com.normevik.databinding.BottomSheetSelectorAudioPlayerBinding
import com.galnevex.common.domain.explayer.AudioSelector

/**
 * Bottom sheet with the audio tracks and subtitles of the playing stream. Picks go to the host,
 * which implements the adapters' selection interfaces.
 */
class SelectorAudioPlayerBottomSheet : BottomSheetDialogFragment() {

    private lateinit var audioListener: AudioSelectorAdapter.OnAudioSelected
    private lateinit var subtitleListener: SubtitleSelectorAdapter.OnSubtitleSelected

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context must implement both interfaces. onCreateView reads both fields
        // whenever the current selections are present, and reading an unset lateinit field throws.
        if (context is AudioSelectorAdapter.OnAudioSelected) audioListener = context
        if (context is SubtitleSelectorAdapter.OnSubtitleSelected) subtitleListener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetSelectorAudioPlayerBinding.inflate(inflater, container, false)
        // Throws if the sheet was built without arguments, that is, other than through
        // newInstance.
        val arguments = requireArguments()
        // A list gets an adapter only when its current selection was passed.
        binding.recyclerAudio.adapter = arguments.getParcelable<AudioSelector>(CURRENT_AUDIO)?.let {
            // A missing list becomes empty, so the adapter is still created, knowing only the
            // current selection.
            AudioSelectorAdapter(it, arguments.getParcelableArrayList<AudioSelector>(AUDIO_LIST).orEmpty(), audioListener)
        }
        binding.recyclerSubtitles.adapter = arguments.getParcelable<AudioSelector>(CURRENT_SUBTITLES)?.let {
            SubtitleSelectorAdapter(it, arguments.getParcelableArrayList<AudioSelector>(SUBTITLES_LIST).orEmpty(), subtitleListener)
        }
        return binding.root
    }

    companion object {
        /**
         * Argument keys that newInstance writes and onCreateView reads, so the two must stay in
         * step.
         */
        private const val CURRENT_AUDIO = "CURRENT_AUDIO"
        private const val AUDIO_LIST = "AUDIO_LIST"
        private const val CURRENT_SUBTITLES = "CURRENT_SUBTITLES"
        private const val SUBTITLES_LIST = "SUBTITLES_LIST"

        /**
         * The lists are typed as ArrayList because that is the form in which a Bundle stores lists
         * of parcelables.
         */
        fun newInstance(
            currentAudio: AudioSelector,
            completeAudioList: ArrayList<AudioSelector>,
            currentSubtitles: AudioSelector,
            completeSubtitlesList: ArrayList<AudioSelector>
        ) = SelectorAudioPlayerBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable(CURRENT_AUDIO, currentAudio)
                putParcelableArrayList(AUDIO_LIST, completeAudioList)
                putParcelable(CURRENT_SUBTITLES, currentSubtitles)
                putParcelableArrayList(SUBTITLES_LIST, completeSubtitlesList)
            }
        }
    }
}
