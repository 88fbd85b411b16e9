/*
 * Builds String rows from the base adapter's items. Each radio button is styled when its view is
 * made, and the holder is handed fieldChecked and onFieldClicked.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.normevik.StylesUtils
import com.normevik.databinding.HolderProfileFieldBinding
import com.normevik.holders.ProfileFieldViewHolder
import com.normevik.platform.BaseRecyclerAdapter

/**
 * One radio button a value; the one equal to fieldChecked shows checked.
 */
class ProfileFieldsAdapter(
    private val styles: StylesUtils,
    private val fieldChecked: String,
    private val onFieldClicked: (String) -> Unit
) : BaseRecyclerAdapter<String, ProfileFieldViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileFieldViewHolder {
        val binding = HolderProfileFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Styling runs once per created view, not once per bind, so recycled rows keep the style
        // without it being applied again.
        styles.applyStyleRadioButton(binding.radioButton)
        return ProfileFieldViewHolder(fieldChecked, binding, onFieldClicked)
    }
}
