/*
 * Lets the user change the volume of the current Cast session with a seek bar of 0 to 10 steps and
 * with the hardware volume keys. onCreateDialog inflates the binding, takes the current Cast
 * session and wires the seek bar so that each change sets the session volume, the mute state, the
 * dialog's icon and the mini controller's icon. onResume installs a key listener that steps the
 * volume by 0.1 and moves the seek bar, which in turn runs the seek bar listener. A Cast session
 * must be active when the dialog is created.
 */
package com.normevik.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.fragment.app.DialogFragment
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.normevik.R
import com.normevik.chromecast.CustomMiniControllerFragment
import com.normevik.databinding.DialogVolumeBinding
import java.io.IOException

class VolumeDialog() : DialogFragment() {

    private lateinit var mCastContext: CastContext
    private lateinit var mCastSession: CastSession
    private lateinit var audioManager: AudioManager

    private var _binding : DialogVolumeBinding? = null

    /**
     * Throws if the view is used while _binding is null.
     */
    private val binding get() = _binding
        ?: throw IllegalStateException("ViewBinding is only valid between onCreateView and onDestroyView")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        _binding = DialogVolumeBinding.inflate(layoutInflater)

        val alertDialog = AlertDialog.Builder(requireActivity(), R.style.VolumeDialogTheme)
        alertDialog.setView(binding.root)

        mCastContext = CastContext.getSharedInstance(requireContext())
        // The !! throws if no Cast session is connected.
        mCastSession = mCastContext.sessionManager.currentCastSession!!

        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        binding.volumeSeekBar.max = 10
        // The session volume runs from 0.0 to 1.0 and maps to 0 to 10 steps, with truncation. For
        // example, 0.47 gives step 4.
        binding.volumeSeekBar.progress = (mCastSession.volume * 10).toInt()

        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }

        binding.volumeSeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                // Example: step 3 becomes volume 0.3.
                val castVolume = progress.toDouble() / 10;

                try {
                    mCastSession.volume = castVolume

                    // If the activity has no mini controller of this type, customFragment is null
                    // and only the dialog's own icon changes.
                    val castMiniControllerFragment = activity?.supportFragmentManager?.findFragmentById(R.id.castMiniController)
                    val customFragment: CustomMiniControllerFragment? = castMiniControllerFragment as? CustomMiniControllerFragment


                    // Step zero mutes the session, and any other step unmutes it, so the mute
                    // state always follows the bar.
                    if (castVolume == 0.0) {
                        mCastSession.isMute = true
                        binding.volumeButton.setBackgroundResource(R.drawable.ic_mute)
                        customFragment?.changeVolumeIcon(true)

                    } else {
                        mCastSession.isMute = false
                        binding.volumeButton.setBackgroundResource(R.drawable.ic_volume)
                        customFragment?.changeVolumeIcon(false)
                    }

                } catch (exception: IOException) {
                    // Setting the volume or mute state on the session can fail with an
                    // IOException. The failure is only logged and the bar keeps its position.
                    exception.printStackTrace()
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        return alertDialog.create()
    }

    override fun onResume() {
        super.onResume()

        val dialog = dialog

        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                // Volume key presses are consumed and change the volume. Other keys and every key
                // release return false, so the dialog's default handling still applies to them.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_VOLUME_UP -> try {

                            // The result is rounded to one decimal to stop floating-point drift.
                            // For example, 0.47 + 0.1 = 0.57, which rounds to 0.6. Setting the
                            // progress then runs onProgressChanged, which sets the volume again
                            // and updates the mute icons.
                            val volume = Math.round((mCastSession.volume + 0.1) * 10.0) / 10.0
                            mCastSession.volume = volume
                            binding.volumeSeekBar.progress = (volume * 10).toInt()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        KeyEvent.KEYCODE_VOLUME_DOWN -> try {

                            // Works like the volume-up step. For example, 0.6 - 0.1 gives 0.5.
                            val volume = Math.round((mCastSession.volume - 0.1) * 10.0) / 10.0
                            mCastSession.volume = volume
                            binding.volumeSeekBar.progress = (volume * 10).toInt()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        else -> return false
                    }
                } else if (event.action == KeyEvent.ACTION_UP ||
                            (keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
                                    keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)
                ) {
                    return false
                }
                return true
            }
        })
    }

}
