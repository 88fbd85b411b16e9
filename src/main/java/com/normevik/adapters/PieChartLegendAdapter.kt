package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import com.normevik.databinding.ItemPieChartBinding
import com.normevik.platform.BaseRecyclerAdapter
import com.normevik.platform.BaseViewHolder

/**
 * Legend of the recordings quota chart: each row is a label and its slice colour; a row without a
 * colour shows no swatch.
 */
class PieChartLegendAdapter : BaseRecyclerAdapter<Pair<String?, Int?>, PieChartLegendAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemPieChartBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class Holder(private val binding: ItemPieChartBinding) : BaseViewHolder<Pair<String?, Int?>>(binding.root) {
        override fun bind(item: Pair<String?, Int?>) {
            binding.legendLabel.text = item.first
            binding.legendColor.isInvisible = item.second == null
            item.second?.let { binding.legendColor.setBackgroundColor(it) }
        }
    }
}
