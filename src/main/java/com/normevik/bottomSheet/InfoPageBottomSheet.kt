/*
 * Keeps the asset and the optional program in plain fields and fills the title and description
 * once the view exists. Each text falls back on its own, so a program without a short description
 * shows the asset's synopsis under the program's title.
 */
package com.normevik.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.normevik.databinding.BottomSheetInfoplayerBinding
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program

/**
 * The info of what the player shows: the program's title and description when there is one,
 * else the asset's.
 */
class InfoPageBottomSheet : BottomSheetDialogFragment() {

    private var asset: IAsset? = null
    private var program: Program? = null
    lateinit var binding: BottomSheetInfoplayerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetInfoplayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after onCreateView, so binding is already assigned when the texts are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.infoTitle.text = program?.title ?: asset?.titleAsset
        binding.infoDescription.text = program?.shortDescription ?: asset?.synopsisAsset
    }

    companion object {
        /**
         * The only place asset and program get values, so the sheet is meant to be made here
         * rather than through its constructor.
         */
        fun newInstance(asset: IAsset, program: Program?) = InfoPageBottomSheet().also {
            it.asset = asset
            it.program = program
        }
    }
}
