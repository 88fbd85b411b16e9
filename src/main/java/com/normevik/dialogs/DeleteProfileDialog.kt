/*
 * Builds a plain Dialog that asks the user to confirm deleting a named profile. Accepting calls
 * onDelete and then dismisses, while cancelling only dismisses. createDialog inflates the view
 * binding itself and keeps it in _binding, which the binding getter reads and onDestroyView
 * clears.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.DialogDeleteProfileBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteProfileDialog(private val onDelete: () -> Unit) : DialogFragment(), KoinComponent {

    private var _binding: DialogDeleteProfileBinding? = null
    /**
     * Throws rather than returning null, so any access after _binding is cleared fails immediately
     * with that message.
     */
    private val binding: DialogDeleteProfileBinding
        get() = _binding
            ?: throw IllegalStateException("ViewBinding is only valid between onCreateView and onDestroyView")
    private val styles: StylesUtils by inject()

    fun createDialog(context: Context, name: String): Dialog {
        _binding = DialogDeleteProfileBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.setContentView(binding.root)

        // The warning string and the name are joined before HTML parsing, so the title is rendered
        // as styled text from any markup in the combined string.
        val titleText = context.getString(R.string.delete_profile_warning) + name
        binding.title.text = Html.fromHtml(titleText)

        styles.applyButtonStyle(binding.btAccept)
        styles.applyButtonTransparentStyle(binding.btCancel)

        binding.btCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.btAccept.setOnClickListener {
            onDelete()
            dialog.dismiss()
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference when the fragment's view is destroyed lets the inflated views be
        // released; later use of binding then throws.
        _binding = null
    }
}
