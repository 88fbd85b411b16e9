/*
 * Shows a title, a message and up to two buttons, and each button runs a caller-supplied callback
 * before closing the dialog. createInstance keeps the callbacks on the new instance. It puts the
 * texts, the button-visibility choice and the two button styles into the arguments, storing enum
 * values by name. onViewCreated first applies the client-specific look when it is configured, then
 * the optional styles. It then reads the arguments to fill the texts, choose the visible buttons
 * and wire the clicks.
 */
package com.normevik.dialogs

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.DialogSimpleMessageBinding
import com.galnevex.common.domain.ClientConfigurationProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SimpleMessageDialog : BaseDialogFragment<DialogSimpleMessageBinding>(
    DialogSimpleMessageBinding::inflate
), KoinComponent {

    companion object {
        const val TAG = "SimpleMessageDialogTag"

        /**
         * These keys name the argument entries that createInstance writes and that onViewCreated
         * and applyDialogButtonsStyle read.
         */
        private const val ELEMENT_TITLE = "element_title"
        private const val ELEMENT_MESSAGE = "element_message"
        private const val ELEMENT_ENABLE_BUTTONS = "enable_buttons"
        private const val ELEMENT_NEGATIVE_BUTTON_TEXT = "negative_button_text"
        private const val ELEMENT_POSITIVE_BUTTON_TEXT = "positive_button_text"
        private const val ELEMENT_STYLES = "should_apply_styles"
        private const val ELEMENT_NEGATIVE_BUTTON_STYLE = "negative_button_style"
        private const val ELEMENT_POSITIVE_BUTTON_STYLE = "positive_button_style"

        fun createInstance(
            title: CharSequence,
            message: CharSequence,
            enableButtons: DialogButtons = DialogButtons.ALL_BUTTONS_ENABLED,
            negativeButtonText: String = "",
            positiveButtonText: String = "",
            onAcceptListener: () -> Unit = {},
            onCancelListener: () -> Unit = {},
            shouldApplyStyles: Boolean = false,
            negativeButtonStyle: DialogButtonsStyle = DialogButtonsStyle.TRANSPARENT_STYLE,
            positiveButtonStyle: DialogButtonsStyle = DialogButtonsStyle.STANDARD_STYLE
        ): SimpleMessageDialog =
            SimpleMessageDialog().apply {
                // Build through createInstance. The listeners are fields set only here and default
                // to no-ops, and every button click calls one of them.
                this.acceptListener = onAcceptListener
                this.cancelListener = onCancelListener
                // The enums are stored as their name strings and read back with valueOf, so these
                // entries must be present for the view to be built. Only the texts, names and flag
                // go into the arguments; the callbacks are held on this instance alone.
                arguments = bundleOf(
                    ELEMENT_TITLE to title,
                    ELEMENT_MESSAGE to message,
                    ELEMENT_ENABLE_BUTTONS to enableButtons.name,
                    ELEMENT_NEGATIVE_BUTTON_TEXT to negativeButtonText,
                    ELEMENT_POSITIVE_BUTTON_TEXT to positiveButtonText,
                    ELEMENT_NEGATIVE_BUTTON_STYLE to negativeButtonStyle.name,
                    ELEMENT_POSITIVE_BUTTON_STYLE to positiveButtonStyle.name,
                    ELEMENT_STYLES to shouldApplyStyles
                )
            }
    }
    private var acceptListener: () -> Unit = {}
    private var cancelListener: () -> Unit = {}

    private val clientConfigurationProvider: ClientConfigurationProvider by inject()
    private val styles: StylesUtils by inject()

    /**
     * Chooses which buttons show. onViewCreated switches on it, and createInstance defaults to
     * ALL_BUTTONS_ENABLED.
     */
    enum class DialogButtons {
        ALL_BUTTONS_DISABLED,
        NEGATIVE_BUTTON_ENABLED,
        POSITIVE_BUTTON_ENABLED,
        ALL_BUTTONS_ENABLED
    }

    /**
     * Picks the StylesUtils call used for a button. It only matters when shouldApplyStyles is
     * true. By default the negative button is TRANSPARENT_STYLE and the positive button is
     * STANDARD_STYLE.
     */
    enum class DialogButtonsStyle {
        STANDARD_STYLE,
        TRANSPARENT_STYLE,
        ALERT_STYLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before applyStyles, so when both apply, whatever applyStyles sets on the
        // buttons or background is applied last.
        setCustomSimpleMessageDialog()
        if (arguments?.getBoolean(ELEMENT_STYLES) == true) applyStyles()

        with(binding) {
            title.text = arguments?.getCharSequence(ELEMENT_TITLE)
            message.text = arguments?.getCharSequence(ELEMENT_MESSAGE)

            // ALL_BUTTONS_ENABLED falls to the else branch, which only makes the button row
            // visible and leaves each button as the layout defines it. The single-button cases
            // change the two buttons but not the row.
            when (DialogButtons.valueOf(arguments?.getString(ELEMENT_ENABLE_BUTTONS).orEmpty())) {
                DialogButtons.ALL_BUTTONS_DISABLED -> layoutButtons.isVisible = false
                DialogButtons.NEGATIVE_BUTTON_ENABLED -> {
                    cancelButton.isVisible = true
                    acceptButton.isVisible = false
                }
                DialogButtons.POSITIVE_BUTTON_ENABLED -> {
                    cancelButton.isVisible = false
                    acceptButton.isVisible = true
                }
                else -> layoutButtons.isVisible = true
            }

            // A missing text becomes "null" here, so only an empty text falls back to the default label
            acceptButton.text = if (arguments?.getString(ELEMENT_POSITIVE_BUTTON_TEXT).toString().isNotEmpty()) {
                arguments?.getString(ELEMENT_POSITIVE_BUTTON_TEXT)
            } else {
                resources.getString(android.R.string.ok)
            }

            cancelButton.text = if (arguments?.getString(ELEMENT_NEGATIVE_BUTTON_TEXT).toString().isNotEmpty()) {
                arguments?.getString(ELEMENT_NEGATIVE_BUTTON_TEXT)
            } else {
                resources.getString(android.R.string.cancel)
            }

            // Each click runs its callback first and only then requests dismissal.
            binding.acceptButton.setOnClickListener {
                acceptListener()
                dismiss()
            }

            binding.cancelButton.setOnClickListener {
                cancelListener()
                dismiss()
            }
        }
    }

    /**
     * Styles both buttons through the extension below, each with its own stored style, then hands
     * the background, title layout and title to StylesUtils.
     */
    private fun applyStyles() {
        binding.cancelButton.applyDialogButtonsStyle(styles)
        binding.acceptButton.applyDialogButtonsStyle(styles)
        styles.applyBackgroundDialog(
            binding.background,
            binding.titleLayout,
            binding.title
        )
    }

    /**
     * Matches the receiver against the binding's two buttons, and any other button is left
     * untouched. The negative style entry governs the cancel button and the positive entry governs
     * the accept button.
     */
    private fun Button.applyDialogButtonsStyle(styles: StylesUtils) {
        when (this) {
            binding.cancelButton ->
                when (DialogButtonsStyle.valueOf(arguments?.getString(ELEMENT_NEGATIVE_BUTTON_STYLE).orEmpty())) {
                    DialogButtonsStyle.STANDARD_STYLE -> styles.applyButtonStyle(this)
                    DialogButtonsStyle.TRANSPARENT_STYLE -> styles.applyButtonTransparentStyle(this)
                    DialogButtonsStyle.ALERT_STYLE -> styles.applyAlertButtonStyle(this)
                }
            binding.acceptButton ->
                when (DialogButtonsStyle.valueOf(arguments?.getString(ELEMENT_POSITIVE_BUTTON_STYLE).orEmpty())) {
                    DialogButtonsStyle.STANDARD_STYLE -> styles.applyButtonStyle(this)
                    DialogButtonsStyle.TRANSPARENT_STYLE -> styles.applyButtonTransparentStyle(this)
                    DialogButtonsStyle.ALERT_STYLE -> styles.applyAlertButtonStyle(this)
                }
        }
    }

    /**
     * When the client configuration asks for it, this sets fixed rounded drawables on both buttons
     * and the dark blue accent colour on the background, and removes the title background.
     * Otherwise it changes nothing.
     */
    private fun setCustomSimpleMessageDialog() {
        if (clientConfigurationProvider.hasCustomSimpleMessageDialog()) {
            with(binding) {
                cancelButton.setBackgroundResource(R.drawable.white_overlay_rounded)
                acceptButton.setBackgroundResource(R.drawable.color_accent_rounded)
                background.setBackgroundResource(R.color.colorAccentDarkBlue)
                title.background = null
            }
        }
    }
}
