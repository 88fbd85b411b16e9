package com.normevik.widgets.blurView

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Stand-in for the BlurDialogFragment library's BlurDialogEngine (the library is not served),
 * which the app uses before API 31: onResume lays a blurred copy of the activity's screen over it,
 * onDismiss takes it away. The blur is a downscale by the radius and a smooth upscale; no
 * RenderScript is used whatever setUseRenderScript says.
 */
class BlurDialogEngine(private val activity: Activity?) {
    private var blurRadius = 8
    private var overlay: ImageView? = null

    fun setBlurRadius(radius: Int) {
        blurRadius = radius.coerceAtLeast(1)
    }

    @Suppress("UNUSED_PARAMETER")
    fun setUseRenderScript(useRenderScript: Boolean) = Unit

    /**
     * retainedInstance: the dialog survives configuration changes; the overlay is laid again then.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onResume(retainedInstance: Boolean) {
        val decor = activity?.window?.decorView as? ViewGroup ?: return
        if (overlay != null || decor.width == 0 || decor.height == 0) return
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(screen))
        val small = Bitmap.createScaledBitmap(
            screen, (decor.width / blurRadius).coerceAtLeast(1), (decor.height / blurRadius).coerceAtLeast(1), true
        )
        overlay = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageBitmap(Bitmap.createScaledBitmap(small, decor.width, decor.height, true))
        }
        decor.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun onDismiss() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }
}
