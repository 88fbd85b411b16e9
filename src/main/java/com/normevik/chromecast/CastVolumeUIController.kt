/*
 * Binds a click listener to the given view that opens VolumeDialog through the view's
 * FragmentActivity, and ignores media status updates. The view's context must be a
 * FragmentActivity, or the cast throws.
 */
package com.normevik.chromecast

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.normevik.dialogs.VolumeDialog

class CastVolumeUIController(mView:View) : UIController() {

    private val volumeListener = View.OnClickListener {
        var volumeFragment = VolumeDialog()
        volumeFragment.show((it.context as FragmentActivity).supportFragmentManager, "VolumeDialog")
    }

    override fun onMediaStatusUpdated() {

    }

    //must bind onClickListener here
    init {
        mView.setOnClickListener(volumeListener);
    }
}
