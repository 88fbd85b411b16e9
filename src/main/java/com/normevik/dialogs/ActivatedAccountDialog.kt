/*
 * Builds a dialog that confirms an activated account, with one accept button that runs the
 * caller's callback and then closes the dialog. createDialog makes a plain Dialog from the given
 * context and fills it through a view binding, which onDestroyView clears. The styles and
 * resources are injected lazily through Koin.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.DialogActivatedAccountBinding
import com.galnevex.common.domain.styles.AppResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivatedAccountDialog(
    private val onAcceptClick: () -> Unit,
    private val title: String? = null
) : DialogFragment(), KoinComponent {

    val styles: StylesUtils by inject()

    val appResource: AppResource by inject()

    private var _binding: DialogActivatedAccountBinding? = null
    /**
     * Throws while _binding is null, that is, before createDialog has run or after onDestroyView.
     */
    private val binding get() = _binding ?: throw IllegalStateException("ViewBinding is only valid between onCreateView and onDestroyView")

    fun createDialog(context: Context): Dialog {
        val dialog = Dialog(context)

        val layoutInflater = LayoutInflater.from(context)

        _binding = DialogActivatedAccountBinding.inflate(layoutInflater)

        dialog.setContentView(binding.root)

        styles.applyButtonStyle(binding.btnAccept)

        binding.btnAccept.setOnClickListener {
            onAcceptClick.invoke()
            dialog.dismiss()
        }

        // When title is null or empty, the layout's own title text stays.
        if (title.isNullOrEmpty().not()) {
            binding.title.text = title
        }

        // FROM_HTML_MODE_COMPACT needs API 24 (N), so older versions use the one-argument
        // overload.
        val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(context.getString(R.string.account_succesfully_created_desc), Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(context.getString(R.string.account_succesfully_created_desc))
        }

        binding.message.text = html

        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
