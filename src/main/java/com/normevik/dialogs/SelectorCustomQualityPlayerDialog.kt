/*
 * Shows a list of quality options in a dialog and passes the user's pick to the host. newInstance
 * stores the current option and the full list as parcelables in the arguments Bundle. onAttach
 * takes the host as the selection listener, and onCreateView reads both values back and builds a
 * QualitySelectorAdapter from them and that listener. When the dialog is dismissed or cancelled,
 * the host, which must be a VideoActivity, hides its system UI again.
 */
package com.normevik.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.normevik.activities.VideoActivity
import com.normevik.adapters.QualitySelectorAdapter
import com.normevik.databinding.SelectorCustomQualityPlayerDialogBinding
import com.galnevex.common.domain.explayer.QualitySelector

class SelectorCustomQualityPlayerDialog :
    BaseDialogFragment<SelectorCustomQualityPlayerDialogBinding>(
        SelectorCustomQualityPlayerDialogBinding::inflate
    ) {

    /**
     * Set in onAttach only when the host implements OnQualitySelected. onCreateView reads it
     * whenever a current quality is present, so such a host must have attached first.
     */
    private lateinit var qualityListener: QualitySelectorAdapter.OnQualitySelected

    companion object {
        private const val CURRENT_QUALITY = "CURRENT_QUALITY"
        private const val QUALITY_OPTIONS_LIST = "QUALITY_OPTIONS_LIST"

        fun newInstance(
            currentQuality: QualitySelector,
            completeQualityOptionsList: ArrayList<QualitySelector>
        ): SelectorCustomQualityPlayerDialog =
            SelectorCustomQualityPlayerDialog().apply {
                // Both values travel in the arguments Bundle under the two keys above, and
                // onCreateView reads them back by the same keys.
                arguments = Bundle().apply {
                    putParcelableArrayList(QUALITY_OPTIONS_LIST, completeQualityOptionsList)
                    putParcelable(CURRENT_QUALITY, currentQuality)
                }
            }
    }

    private lateinit var bottomSheetSelectorQualityPlayerBinding: SelectorCustomQualityPlayerDialogBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is QualitySelectorAdapter.OnQualitySelected) qualityListener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This dialog's views are reached through this field, which is inflated here with the
        // container but not attached to it.
        bottomSheetSelectorQualityPlayerBinding = SelectorCustomQualityPlayerDialogBinding
            .inflate(inflater, container, false)

        bottomSheetSelectorQualityPlayerBinding.close.setOnClickListener { dismiss() }

        val currentQuality = arguments?.getParcelable<QualitySelector>(CURRENT_QUALITY)
        val completeQualityOptionsList = arguments?.getParcelableArrayList<QualitySelector>(QUALITY_OPTIONS_LIST)

        // With no current quality the adapter stays null and the list shows nothing. A missing
        // options list becomes an empty list instead.
        bottomSheetSelectorQualityPlayerBinding.recyclerQuality.adapter =
            currentQuality?.let { qualitySelector ->
                QualitySelectorAdapter(
                    qualitySelector,
                    completeQualityOptionsList?.toList() ?: emptyList(),
                    qualityListener
                )
            }

        return bottomSheetSelectorQualityPlayerBinding.root
    }

    /**
     * Both the dismiss path and the cancel path cast the context to VideoActivity, so the dialog
     * must be hosted by that activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (context as VideoActivity).hideSystemUI()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (context as VideoActivity).hideSystemUI()
    }
}
