/*
 * Builds a styled two-button Dialog from a view binding, exposed through a DialogFragment
 * subclass. createDialog inflates the binding, fills in the title and question, applies
 * StylesUtils styles and wires both buttons to run their optional callback and then dismiss. The
 * returned dialog is not shown here, so the caller must call show. The binding lives in a nullable
 * field that onDestroyView clears.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.DialogGenericBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GenericDialog : DialogFragment(), KoinComponent {
    private var _binding: DialogGenericBinding? = null
    /**
     * Throws if read while _binding is null, which is before createDialog or after onDestroyView.
     */
    private val binding get() = _binding ?: throw IllegalStateException("ViewBinding is only valid between onCreateView and onDestroyView")
    private val styles: StylesUtils by inject()

    fun createDialog(
        context: Context,
        title: String?,
        question: String?,
        onAcceptClick: (() -> Unit)?  = null,
        onCancelClick: (() -> Unit)?  = null,
        acceptButtonColor: String? = null,
        cancelButtonVisibility: Int = View.VISIBLE,
    ): Dialog {
        _binding = DialogGenericBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.setContentView(binding.root)
        with(binding) {
            tvTitle.text = title
            tvQuestion.text = question
            styles.applyButtonStyle(btAccept)
            styles.applyButtonTransparentStyle(btCancel)
            styles.applyBackgroundDialog(background, layoutTitle, tvTitle)
            // Null keeps whatever tint applyButtonStyle set. An empty string falls back to the
            // focus color. Any other value gets a leading '#' and is parsed, so "FF0000" becomes
            // red. Color.parseColor throws IllegalArgumentException for an unparseable value.
            if (acceptButtonColor != null) {
                btAccept.backgroundTintList = ColorStateList.valueOf(
                    if (acceptButtonColor.isNotEmpty()) Color.parseColor("#$acceptButtonColor")
                    else ContextCompat.getColor(context, R.color.focus)
                )
            }
            // Passing View.GONE or View.INVISIBLE leaves only the accept button for the user.
            btCancel.visibility = cancelButtonVisibility
            btAccept.setOnClickListener {
                onAcceptClick?.invoke()
                dialog.dismiss()
            }
            btCancel.setOnClickListener {
                onCancelClick?.invoke()
                dialog.dismiss()
            }
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
