package com.normevik.chromecast

import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment
import com.normevik.R

/**
 * The Cast mini controller, whose last button slot shows the receiver's volume state.
 */
class CustomMiniControllerFragment : MiniControllerFragment() {

    fun changeVolumeIcon(isMute: Boolean) {
        getButtonImageViewAt(buttonSlotCount - 1).setImageResource(if (isMute) R.drawable.ic_mute else R.drawable.ic_volume)
    }
}
