/*
 * Builds two standalone dialogs for casting: a picker that lists cast devices found by
 * MediaRouter, and a control dialog for the session already running. The picker fills its rows
 * from the router's current routes, then from a callback as new routes appear, and detaches that
 * callback when dismissed. Tapping a row selects the route and passes the caller's MenuItem or
 * ImageButton to ChromecastUtils.setupCastSessionListener. The control dialog reads the session,
 * media client, title and subtitle from ChromecastUtils. Its stop button ends the session and
 * resets that same item's cast icon.
 */
package com.normevik.chromecast

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.normevik.R
import com.normevik.StylesUtils

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Neither builder shows its dialog or ties it to this fragment's lifecycle; each returns a Dialog
 * the caller must show, and styles is resolved by Koin on first use.
 */
class CastToDeviceDialog : DialogFragment(), KoinComponent {
    val styles: StylesUtils by inject<StylesUtils>()
    /**
     * Longer names are cut in manageRoute: a 30-character name becomes its first 25 characters
     * plus "...", 28 in all, while a 25-character name is kept whole.
     */
    private val MAX_DEVICE_NAME_LENGTH = 25

    /**
     * Returns null when context is null. fakeItem only has an effect if it is a MenuItem or
     * ImageButton; any other value is ignored when a device is picked.
     */
    public fun createDialog(context: Context?,fakeItem: Any?): Dialog? {

        context?.let {context->
            val mMediaRouter = MediaRouter.getInstance(context)

            // These are the routes known when the dialog opens; routes found later arrive through
            // the callback below.
            val routes = mMediaRouter.routes

            val mDialog = Dialog(context)

            // Shared by the first loop and the callback, it holds the friendly names already
            // shown, so the same device is never added as two rows.
            val deviceArray = ArrayList<String>()
            val popupView = LayoutInflater.from(context).inflate(R.layout.device_discovery_window, null) as LinearLayout

            val loadingAnim = popupView.findViewById<LottieAnimationView>(R.id.loading)
            val findingDevicesText = popupView.findViewById<TextView>(R.id.finding_devices_text)
            // Ends true if any route produced a row; a later false result from manageRoute does
            // not reset it.
            var isListingDevices:Boolean = false

            for (route in routes) {
                val result = manageRoute(deviceArray, fakeItem, popupView, mMediaRouter, route,context,mDialog)
                if(result)
                    isListingDevices = result
            }

            val listener = object : MediaRouter.Callback() {

                override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {

                    // Every added route hides the loading indicators, even one that manageRoute
                    // skips because it is not a cast device or is already listed.
                    manageRoute(deviceArray, fakeItem, popupView, router, route,context,mDialog)
                    loadingAnim.visibility = View.GONE
                    findingDevicesText.visibility = View.GONE

                }

                override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
                    // The dialog closes only once no routes remain; until then the existing rows
                    // stay as they are.
                    if (router.routes.isEmpty()) {
                        mDialog.dismiss()
                    }
                }

                override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
                }

            }

            val routeSelector = MediaRouteSelector.Builder()
                .addControlCategory(
                    CastMediaControlIntent.categoryForCast(
                        context.getString(
                            R.string.chromecast_id
                        )
                    )
                )
                .build()

            mMediaRouter.addCallback(routeSelector, listener, 1)

            // Without this, the router would keep calling the listener and adding rows to a dialog
            // that is gone.
            mDialog.setOnDismissListener {
                mMediaRouter.removeCallback(listener)
            }

            //Dialog to select cast destination
            val closeButton = popupView.findViewById<Button>(R.id.closeButton)

            closeButton.setOnClickListener {
                mDialog.dismiss()
            }

            // The loading animation and text show only while no device row exists yet.
            if(isListingDevices)
            {
                loadingAnim.visibility = View.GONE
                findingDevicesText.visibility = View.GONE
            }
            else
            {
                loadingAnim.visibility = View.VISIBLE
                findingDevicesText.visibility = View.VISIBLE
            }

            styles.applyRoundedDialog(mDialog)
            mDialog.setContentView(popupView)

            return mDialog
        }
        return null
    }

    private fun manageRoute(deviceArray: ArrayList<String>, fakeItem: Any?, popupView: LinearLayout, mMediaRouter: MediaRouter, route: MediaRouter.RouteInfo,context: Context?,mDialog:Dialog): Boolean {
        // Routes whose extras hold no CastDevice give null here and are not listed.
        val device = CastDevice.getFromBundle(route.extras)
        var isListingDevices = false

        if (device != null && !deviceArray.contains(device.friendlyName)) {

            val deviceView = View.inflate(context, R.layout.device_discovery_element, null) as LinearLayout
            val textView = deviceView.findViewById<TextView>(R.id.castText)

            //limit the number of character a string can have in a chromecast device name
            val deviceName = device.friendlyName
            val formattedName = if (deviceName.length > MAX_DEVICE_NAME_LENGTH) {
                // If the string exceeds the maximum length, truncate it and add "..."
                val truncatedName = deviceName.take(MAX_DEVICE_NAME_LENGTH)
                "$truncatedName..." // Concatenate the truncated name with "..."
            } else {
                // If the string does not exceed the maximum length, use the original string
                deviceName
            }
            textView.text = formattedName
            deviceArray.add(device.friendlyName)
            val castingToText = deviceView.findViewById<TextView>(R.id.castingToText)
            // When the route description differs from the device model name, the row shows the
            // casting_to text followed by that description; otherwise it shows the available text.
            if(route.description != device.modelName) {
                val cast = context?.resources?.getString(R.string.casting_to) ?: ""
                castingToText.text = cast + " "+route.description
            }
            else castingToText.setText(R.string.available)

            // Selecting the route comes first, then the dismiss, which also detaches the router
            // callback through the dismiss listener, and only then the session listener setup.
            deviceView.setOnClickListener {
                mMediaRouter.selectRoute(route)
                mDialog.dismiss()
                context?.let {
                    // With no else branch, any fakeItem that is neither a MenuItem nor an
                    // ImageButton gets no session listener.
                    when (fakeItem) {
                        is MenuItem -> {
                            ChromecastUtils.setupCastSessionListener(it,fakeItem)
                        }
                        is ImageButton -> {
                            ChromecastUtils.setupCastSessionListener(it,fakeItem)
                        }
                    }
                }
            }

            popupView.addView(deviceView)
            isListingDevices = true
        }
        // True only when this call added a row.
        return isListingDevices
    }

    // equivalent to AlertDialog with canceling button
    //and play/pause button and progress bar
    fun createExitDialog(context: Context?,fakeItem: Any?) : Dialog? {
        // Returns null when context is null. It expects ChromecastUtils.session to be set, because
        // the !! below throws otherwise.
        context?.let {
            val d = Dialog(context)

            var stopCastView = LayoutInflater.from(context).inflate(R.layout.device_exit, null) as LinearLayout

            // When there is no client or no loaded media, the else branch removes the title, play
            // button and seek bar, leaving only the device name and buttons.
            val remoteMediaClient = ChromecastUtils.remoteMediaClient
            val title = stopCastView.findViewById<TextView>(R.id.ChromecastContentTitle)
            val subtitle = stopCastView.findViewById<TextView>(R.id.ChromecastContentSubtitle)
            val castPauseButton = stopCastView.findViewById<ImageView>(R.id.ChromecastPlayButton)
            val progressSeekBar = stopCastView.findViewById<SeekBar>(R.id.seekBar)
            val castOnText = stopCastView.findViewById<TextView>(R.id.ChromecastDeviceTitle)
            //Manage device that we are casting ON
            val session: CastSession = ChromecastUtils.session!!
            val castDevice = session.getCastDevice()
            castOnText.text = castDevice?.friendlyName

            if (remoteMediaClient != null && remoteMediaClient.mediaInfo != null) {

                title.text = ChromecastUtils.title
                subtitle.text = ChromecastUtils.subtitle
                //TODO use a different stop icon for this
                if (remoteMediaClient.isPlaying) {
                    // The icon reflects the playing state at the moment the dialog opens.
                    castPauseButton.setImageDrawable(context.getDrawable(R.drawable.ic_pause))
                } else {
                    castPauseButton.setImageDrawable(context.getDrawable(R.drawable.ic_play))
                }
                //implement pause button
                castPauseButton.setOnClickListener {
                    // The live isPlaying value is checked at each tap, and the icon is swapped
                    // right away instead of waiting for a status update.
                    if (remoteMediaClient.isPlaying) {
                        // Request to pause the media content
                        remoteMediaClient.pause();
                        castPauseButton.setImageDrawable(context.getDrawable(R.drawable.ic_play))
                    } else {
                        // Request to play the media content
                        remoteMediaClient.play();
                        castPauseButton.setImageDrawable(context.getDrawable(R.drawable.ic_pause))
                    }
                }

                // Sets the starting position before the first progress callback arrives.
                val currentTime = ChromecastUtils.getCurrentTime(0f).toInt()
                //display accurate progress bar
                progressSeekBar.progress = currentTime

                progressSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    }
                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }
                })

                // Add a PlaybackProgressListener to update the progress SeekBar & text
                val progressListener = RemoteMediaClient.ProgressListener { progressMs, _ ->
                    val progressSeconds = ChromecastUtils.getCurrentTime(progressMs.toFloat()).toInt()
                    // Each tick passes the reported milliseconds through
                    // ChromecastUtils.getCurrentTime, then truncates the result to an Int for the
                    // seek bar.
                    progressSeekBar.progress = progressSeconds
                }
                remoteMediaClient.addProgressListener(progressListener, 1000L) // Specify the time interval at which to update the progress in milliseconds
                d.setOnDismissListener {
                    // Detaching on dismiss stops the client from updating a seek bar that is no
                    // longer shown.
                    remoteMediaClient.removeProgressListener(progressListener)
                }

            }
            else
            {
                // Both the title block and the seek bar are removed from their own parents, so the
                // layout collapses around the remaining views.
                val toRemove = stopCastView.findViewById<ConstraintLayout>(R.id.ChromecastTitleAndButton)
                val parentView = toRemove.parent as ViewGroup
                parentView.removeView(toRemove)
                val seekBarParent = progressSeekBar.parent as ViewGroup
                seekBarParent.removeView(progressSeekBar)
            }
            val cancelButton = stopCastView.findViewById<Button>(R.id.btStopCast)
            // The session ends before the dialog closes, then the caller's cast item is switched
            // back to the plain cast icon.
            cancelButton.setOnClickListener {
                //set play and listeners to null
                ChromecastUtils.endSession()
                d.dismiss()
                //changes the chromecast button icon
                when (fakeItem) {
                    is MenuItem -> {
                        fakeItem.setIcon(R.drawable.ic_cast_white_24dp)
                    }
                    is ImageButton -> {
                        fakeItem.setImageResource(R.drawable.ic_cast_white_24dp)
                    }
                }
            }

            val exitButton = stopCastView.findViewById<ImageView>(R.id.cancelButton)
            exitButton.setOnClickListener {
                d.dismiss()
            }

            d.setContentView(stopCastView)
            // The width is set after setContentView, so the dialog spans the screen width and is
            // only as tall as its content.
            val window : Window = d.window!!;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

            return d;
        }
        return null
    }
}
