package com.normevik.chromecast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.databinding.HolderClosedCaptionBinding

/**
 * The audio or subtitle languages of the cast media; the row at selectedIndex is highlighted and a
 * tapped row goes to onOptionSelected.
 */
class ClosedCaptionAdapter(
    var options: List<CaptionOption>,
    private val onOptionSelected: (CaptionOption) -> Unit
) : RecyclerView.Adapter<ClosedCaptionAdapter.Holder>() {

    var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(HolderClosedCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = options[position]
        with(holder.binding.suggestionText) {
            text = option.language
            setTextColor(ContextCompat.getColor(context, if (position == selectedIndex) R.color.colorAccent else R.color.white))
            setOnClickListener { onOptionSelected(option) }
        }
    }

    override fun getItemCount() = options.size

    class Holder(val binding: HolderClosedCaptionBinding) : RecyclerView.ViewHolder(binding.root)
}
