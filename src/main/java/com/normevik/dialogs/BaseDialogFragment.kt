package com.normevik.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.normevik.platform.applyBlur
import com.normevik.widgets.blurView.BlurDialogEngine

/**
 * Base for dialogs built on a binding: the subclass hands its binding's inflate. subscribe runs
 * once the view is created; with applyBlurEffectOnBackground the screen behind is blurred while
 * the dialog shows.
 */
abstract class BaseDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    open val applyBlurEffectOnBackground: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: VB? = null
    val binding get() = _binding!!

    private var blurEngine: BlurDialogEngine? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribe()
    }

    open fun subscribe() = Unit

    override fun onStart() {
        super.onStart()
        if (applyBlurEffectOnBackground && blurEngine == null) {
            blurEngine = activity?.findViewById<View>(android.R.id.content)?.applyBlur(BLUR_RADIUS, true, activity)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (applyBlurEffectOnBackground) {
            // Before API 31 the engine holds the blur; from 31 on it is a render effect on the content.
            blurEngine?.onDismiss() ?: activity?.findViewById<View>(android.R.id.content)?.applyBlur(BLUR_RADIUS, false, activity)
            blurEngine = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val BLUR_RADIUS = 20
    }
}
