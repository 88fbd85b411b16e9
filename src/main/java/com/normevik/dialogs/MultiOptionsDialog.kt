/*
 * Shows a list of string options in a Dialog and reports the chosen one through a callback.
 * createDialog inflates the layout, attaches an OptionsAdapter to a vertical RecyclerView, and
 * colors the background and title bar through AppResource before returning the dialog. The binding
 * lives only until the dialog is dismissed. Tapping the close view, or picking the entry equal to
 * the localized cancel string, dismisses the dialog without calling the callback.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.adapters.OptionsAdapter
import com.normevik.databinding.DialogMultiOptionsBinding
import com.galnevex.common.domain.styles.AppResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MultiOptionsDialog(private val titleText: String, private val options: List<String>) : KoinComponent {
    private var _binding: DialogMultiOptionsBinding? = null
    private val binding: DialogMultiOptionsBinding
        get() = _binding ?: throw IllegalStateException("ViewBinding is only valid between onCreateView and onDestroyView")
    private lateinit var optionsAdapter: OptionsAdapter
    private val styles: StylesUtils by inject()
    private val appResource: AppResource by inject()

    fun createDialog(
        context: Context,
        onOptionSelected: (String) -> Unit
    ): Dialog {
        _binding = DialogMultiOptionsBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.setContentView(binding.root)

        // Initialize views
        binding.dialogTitle.text = titleText

        // Configure adapter
        optionsAdapter = OptionsAdapter { selectedOption ->
            if (selectedOption == context.getString(R.string.cancel)) {
                // Matching is by text, so any option equal to the localized cancel string closes
                // the dialog without calling onOptionSelected.
                dialog.dismiss()
            } else {
                // The callback runs before dismiss, so it runs while the dialog is still showing.
                onOptionSelected(selectedOption)
                dialog.dismiss()
            }
        }

        // Configure list view
        binding.optionsList.adapter = optionsAdapter
        binding.optionsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // toMutableList passes a new list, so the adapter never holds the constructor's options
        // list itself.
        optionsAdapter.setItems(options.toMutableList())

        binding.background.setBackgroundColor(appResource.getColor(context.getString(R.string.dialog_background)))
        // The style helper supplies a string resource id; its text is the key that
        // AppResource.getColor resolves.
        binding.titleBackground.setBackgroundColor(appResource.getColor(context.getString(styles.obtainTitleBackgroundColorDialog())))

        // Set up click listeners
        binding.dialogClose.setOnClickListener {
            dialog.dismiss()
        }

        // Set up dismiss listener to clear binding
        dialog.setOnDismissListener {
            // After dismissal, binding reads throw until createDialog is called again.
            _binding = null
        }

        return dialog
    }
}
