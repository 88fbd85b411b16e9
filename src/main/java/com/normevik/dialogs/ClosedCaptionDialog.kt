/*
 * Shows a dialog for choosing the audio language or subtitle track of the media playing in the
 * current Cast session. On creation it reads the track list and the active track ids from the
 * session's remote media client, then builds one option list per kind. The subtitle list starts
 * with an option of id -1 that turns subtitles off. The two header labels switch which list the
 * one shared adapter shows. Picking a row replaces the active id of that kind with the chosen one,
 * sends the new id set to the receiver and closes the dialog.
 */
package com.normevik.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.normevik.R
import com.normevik.chromecast.CaptionOption
import com.normevik.chromecast.ClosedCaptionAdapter
import java.util.Locale

class ClosedCaptionDialog : DialogFragment() {

    private lateinit var mCastContext: CastContext
    private lateinit var mCastSession: CastSession
    private lateinit var tvAudio: TextView
    private lateinit var tvSubtitles: TextView
    private lateinit var rvLanguageList: RecyclerView
    private lateinit var adapter: ClosedCaptionAdapter
    private lateinit var subtitleTracks: MutableList<CaptionOption>
    private lateinit var audioTracks: List<CaptionOption>
    private var currentOptions: List<CaptionOption> = listOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mCastContext = CastContext.getSharedInstance(requireContext())
        // A current Cast session must exist when the dialog is created; the non-null assertion
        // throws otherwise, and every later track lookup and change goes through this session.
        mCastSession = mCastContext.sessionManager.currentCastSession!!

        val builder = AlertDialog.Builder(requireActivity(), R.style.VolumeDialogTheme)
        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.closed_caption_dialog, null)
        builder.setView(dialogView)

        // Views are bound first because setupAdapter writes into rvLanguageList and recolours both
        // tab labels.
        setupViews(dialogView)

        // Fills the lateinit audioTracks and subtitleTracks, which setupAdapter and its click
        // handler read, so it must run before setupAdapter.
        setupMediaTracks()

        currentOptions = audioTracks
        // Set up adapter and RecyclerView
        setupAdapter()

        return builder.create()
    }

    private fun setupViews(dialogView: View) {
        // Initialize views
        tvAudio = dialogView.findViewById(R.id.tvAudio)
        tvAudio.text = getString(R.string.LANGUAGES) // Set the localized string
        tvAudio.setOnClickListener {
            selectTab(tvAudio, tvSubtitles)
            showAudioTracks()
        }

        tvSubtitles = dialogView.findViewById(R.id.tvSubtitles)
        tvSubtitles.text = getString(R.string.SUBTITLES) // Set the localized string
        tvSubtitles.setOnClickListener {
            selectTab(tvSubtitles, tvAudio)
            showSubtitleTracks()
        }

        rvLanguageList = dialogView.findViewById(R.id.rvLanguageList)

        dialogView.findViewById<Button>(R.id.closeButton).setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun setupMediaTracks() {
        // Fetch the available audio and subtitle tracks
        val player = mCastSession.remoteMediaClient
        val mediaStatus = player?.mediaStatus
        // When the media info or its track list is null, both lists hold no real tracks and the
        // disable option is marked active.
        val mediaTracks = mediaStatus?.mediaInfo?.mediaTracks
        // With no media status the id array is empty, so no real track is marked selected and the
        // disable option counts as active.
        val activeTrackIds = mediaStatus?.activeTrackIds ?: longArrayOf()

        // Determine if "Disable Subtitles" is active
        val isDisableSubtitlesActive = mediaTracks?.none { track ->
            track.type == MediaTrack.TYPE_TEXT && activeTrackIds.contains(track.id)
        } ?: true

        // Add "Disable Subtitles" option with the correct selected state
        subtitleTracks = mutableListOf(
            CaptionOption(-1L, getString(R.string.disable_subtitles), isDisableSubtitlesActive) // Use the localized string resource
        )

        // Add actual subtitle tracks
        mediaTracks?.filter { it.type == MediaTrack.TYPE_TEXT }?.forEach { track ->
            val isSelected = activeTrackIds.contains(track.id)
            // Get the full language name from the locale (e.g., "en" -> "English")
            val languageName = getLanguageNameFromCode(track.language?: "")
            // The disable option stays at index 0, with text tracks following in their media
            // order.
            subtitleTracks.add(CaptionOption(track.id, languageName, isSelected))
        }

        // Prepare the audio tracks
        audioTracks = mediaTracks?.filter { it.type == MediaTrack.TYPE_AUDIO }?.map { track ->
            val isSelected = activeTrackIds.contains(track.id)
            // Get the full language name from the locale
            val languageName = getLanguageNameFromCode(track.language?: "")
            CaptionOption(track.id, languageName, isSelected)
        } ?: listOf()
    }

    private fun setupAdapter() {
        // Initialize the adapter with the options list and a click listener
        adapter = ClosedCaptionAdapter(currentOptions) { selectedOption ->
            // Handle "Disable Subtitles" option
            val activeIds = mCastSession.remoteMediaClient?.mediaStatus?.activeTrackIds ?: longArrayOf()
            // A row counts as a subtitle when it is the disable option or its id is in
            // subtitleTracks; any other id is treated as audio.
            val isSubtitle = selectedOption.id == -1L || subtitleTracks.any { it.id == selectedOption.id }
            val sameTypeIds = (if (isSubtitle) subtitleTracks else audioTracks).map { it.id }
            // Only ids of the other kind survive. Example: active [1,5], subtitles [-1,5,6], audio
            // [1,2]. Picking subtitle 6 keeps [1] and sends [1,6]. Picking -1 sends [1]. Picking
            // audio 2 keeps [5] and sends [5,2].
            val keptIds = activeIds.filter { it !in sameTypeIds }.toLongArray()
            val trackIds = if (selectedOption.id == -1L) {
                keptIds
            } else {
                keptIds + selectedOption.id
            }

            // The dialog closes after the request is sent, so a new choice needs a fresh dialog
            // with freshly read tracks.
            mCastSession.remoteMediaClient?.setActiveMediaTracks(trackIds)
            dialog?.dismiss()
        }

        // Set up the RecyclerView
        rvLanguageList.layoutManager = LinearLayoutManager(context)
        rvLanguageList.adapter = adapter

        // Show audio tracks initially
        showAudioTracks()
        // Highlights the first row, whatever the actual active audio track is; the per-option
        // selected flags are left for the adapter to use.
        selectItem(0)
        selectTab(tvAudio, tvSubtitles)
    }

    private fun selectTab(selectedTextView: TextView, deselectedTextView: TextView) {
        // The chosen tab gets the accent colour on the dialog background, and the other tab gets
        // the disabled colour on a transparent background.
        selectedTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        selectedTextView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dialog_background))
        deselectedTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDisabled))
        deselectedTextView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
    }

    private fun selectItem(selectedPosition: Int) {
        // Update adapter selected index
        val previousSelectedIndex = adapter.selectedIndex
        adapter.selectedIndex = selectedPosition
        // Both the old and the new positions are notified so that each row is rebound with its
        // highlight state.
        adapter.notifyItemChanged(previousSelectedIndex)
        adapter.notifyItemChanged(adapter.selectedIndex)
    }

    private fun updateSelectedTracks() {
        // Looks up the active track ids among the subtitle options; the results are not used
        val player = mCastSession.remoteMediaClient
        val mediaStatus = player?.mediaStatus

        val activeTrackIds = mediaStatus?.activeTrackIds
        if (activeTrackIds != null && activeTrackIds.isNotEmpty()) {
            val selectedSubtitleId = activeTrackIds.firstOrNull { trackId ->
                subtitleTracks.any { it.id == trackId }
            }
            val selectedAudioId = activeTrackIds.firstOrNull { trackId ->
                subtitleTracks.any { it.id == trackId }
            }
        }
    }

    private fun showAudioTracks() {
        // Update currentOptions to audioTracks and update the RecyclerView
        currentOptions = audioTracks
        // Switching tabs swaps the whole list but keeps adapter.selectedIndex unchanged.
        updateAdapter()
    }

    private fun showSubtitleTracks() {
        // Update currentOptions to subtitleTracks and update the RecyclerView
        currentOptions = subtitleTracks
        updateAdapter()
    }

    private fun updateAdapter() {
        // Update the adapter's options
        adapter.options = currentOptions
        // A full refresh is used because the entire list is replaced and its length may differ.
        adapter.notifyDataSetChanged()
    }

    private fun getLanguageNameFromCode(languageCode: String): String {
        val locale = Locale(languageCode)
        // The track's language code is turned into an English display name with its first letter
        // upper-cased, for example "fr" gives "French".
        return locale.getDisplayLanguage(Locale.ENGLISH).capitalize(Locale.ROOT)
    }
}
