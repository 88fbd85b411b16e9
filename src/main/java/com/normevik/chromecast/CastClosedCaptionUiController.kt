package com.normevik.chromecast

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.normevik.dialogs.ClosedCaptionDialog

class CastClosedCaptionUiController(
    // Note that this could be any view type, not just an image button.
    private val mView:View
) : UIController() {


    /**
     * Throws ClassCastException if the view's context is not a FragmentActivity.
     */
    private val closedCaptionListener = View.OnClickListener {
        var CCFragment = ClosedCaptionDialog()
        CCFragment.show((it.context as FragmentActivity).supportFragmentManager, "ClosedCaptionDialog")
    }

    /**
     * Left empty so media status changes never alter the bound view.
     */
    override fun onMediaStatusUpdated() {

    }

    //must bind onClickListener here
    init {
        // Listener is bound once, at construction.
        mView.setOnClickListener(closedCaptionListener)
    }
}
