/*
 * Shows the audio-track and subtitle choices for the video player. `newInstance` packs the current
 * item and the full list of each into the arguments. `onAttach` takes the selection listeners from
 * the host context, and `onCreateView` builds its own binding and adapters. Dismissing or
 * cancelling the dialog calls `hideSystemUI` on the host, so the host must be a `VideoActivity`
 * that also implements both adapter listener interfaces.
 */
package com.normevik.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.normevik.activities.VideoActivity
import com.normevik.adapters.AudioSelectorAdapter
import com.normevik.adapters.CustomAudioSelectorAdapter
import com.normevik.adapters.CustomSubtitleSelectorAdapter
import com.normevik.adapters.SubtitleSelectorAdapter
import com.normevik.databinding.SelectorCustomAudioPlayerDialogBinding
import com.galnevex.common.domain.explayer.AudioSelector
import com.galnevex.common.domain.hide

class SelectorCustomAudioPlayerDialog(): BaseDialogFragment<SelectorCustomAudioPlayerDialogBinding>(SelectorCustomAudioPlayerDialogBinding::inflate) {

    /**
     * The view this fragment shows comes from this binding, inflated in `onCreateView`, not from
     * the base class's binding.
     */
    private lateinit var bottomSheetSelectorAudioPlayerBinding: SelectorCustomAudioPlayerDialogBinding

    /**
     * These are set only when the host implements the interface. An unset listener makes
     * `onCreateView` throw `UninitializedPropertyAccessException` once a current item of that kind
     * is present.
     */
    private lateinit var audioListener: AudioSelectorAdapter.OnAudioSelected
    private lateinit var subtitleListener: SubtitleSelectorAdapter.OnSubtitleSelected

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AudioSelectorAdapter.OnAudioSelected) {
            audioListener = context
        }

        if (context is SubtitleSelectorAdapter.OnSubtitleSelected) {
            subtitleListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bottomSheetSelectorAudioPlayerBinding = SelectorCustomAudioPlayerDialogBinding.inflate(inflater, container, false)

        bottomSheetSelectorAudioPlayerBinding.close.setOnClickListener {
            dismiss()
        }

        // Values that are missing from the arguments come back as null.
        val currentAudio = arguments?.getParcelable<AudioSelector>(CURRENT_AUDIO)
        val completeAudioList = arguments?.getParcelableArrayList<AudioSelector>(AUDIO_LIST)

        val currentSubtitles = arguments?.getParcelable<AudioSelector>(CURRENT_SUBTITLES)
        val completeSubtitlesList = arguments?.getParcelableArrayList<AudioSelector>(SUBTITLES_LIST)

        // With no current audio the list gets no adapter and shows nothing, even if an audio list
        // was passed.
        bottomSheetSelectorAudioPlayerBinding.recyclerAudio.adapter =
                if (currentAudio != null) {
                    // The Bundle's ArrayList is copied to a read-only list, and a missing list
                    // becomes empty.
                    CustomAudioSelectorAdapter(currentAudio, completeAudioList?.toList() ?: emptyList(), audioListener)
                } else {
                    null
                }

        bottomSheetSelectorAudioPlayerBinding.recyclerSubtitles.adapter =
                if (currentSubtitles != null) {
                    CustomSubtitleSelectorAdapter(currentSubtitles, completeSubtitlesList?.toList() ?: emptyList(), subtitleListener)
                } else {
                    null
                }

        // Only the subtitle title and separator are hidden. The audio section has no matching
        // check.
        if (completeSubtitlesList.isNullOrEmpty()) {
            bottomSheetSelectorAudioPlayerBinding.subtitleSeparator.hide()
            bottomSheetSelectorAudioPlayerBinding.subtitlesTitle.hide()
        }

        return bottomSheetSelectorAudioPlayerBinding.root
    }

    /**
     * The cast throws if the fragment is hosted by anything other than a `VideoActivity`.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (context as VideoActivity).hideSystemUI()
    }

    /**
     * Cancelling does the same host call as dismissal.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (context as VideoActivity).hideSystemUI()
    }

    companion object {
        private const val CURRENT_AUDIO = "CURRENT_AUDIO"
        private const val AUDIO_LIST = "AUDIO_LIST"

        private const val CURRENT_SUBTITLES = "CURRENT_SUBTITLES"
        private const val SUBTITLES_LIST = "SUBTITLES_LIST"

        /**
         * The argument keys are private, so this is the only place that fills them in. All four
         * values are non-null here, which means both adapters are created when the dialog is built
         * this way.
         */
        fun newInstance(
            currentAudio: AudioSelector,
            completeAudioList: ArrayList<AudioSelector>,
            currentSubtitles: AudioSelector,
            completeSubtitlesList: ArrayList<AudioSelector>
        ): SelectorCustomAudioPlayerDialog {
            val selectorCustomAudioPlayerDialog = SelectorCustomAudioPlayerDialog()
            val args = Bundle()
            args.putParcelableArrayList(AUDIO_LIST, completeAudioList)
            args.putParcelable(CURRENT_AUDIO, currentAudio)
            args.putParcelableArrayList(SUBTITLES_LIST, completeSubtitlesList)
            args.putParcelable(CURRENT_SUBTITLES, currentSubtitles)
            selectorCustomAudioPlayerDialog.arguments = args
            return selectorCustomAudioPlayerDialog
        }
    }
}
