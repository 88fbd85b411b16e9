/*
 * Builds a plain Dialog from the no-wifi layout with a single styled accept button that only
 * closes it. createDialog must run before any binding access, and onDestroyView clears the binding
 * again.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.normevik.StylesUtils
import com.normevik.databinding.NoWifiDialogBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NoWifiDialog: DialogFragment(), KoinComponent {
    private var _binding: NoWifiDialogBinding? = null
    private val binding: NoWifiDialogBinding
        get() = _binding ?: throw IllegalStateException("ViewBinding is only valid between onCreateView and onDestroyView")
    private val styles: StylesUtils by inject()

    fun createDialog(context: Context): Dialog {
        // Inflates from the context argument: the fragment itself is never attached.
        _binding = NoWifiDialogBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.setContentView(binding.root)
        styles.applyButtonStyle(binding.btAccept)

        binding.btAccept.setOnClickListener {
            // No callback is offered, so accepting just closes the dialog.
            dialog.dismiss()
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; the binding getter throws after this.
        _binding = null
    }
}
