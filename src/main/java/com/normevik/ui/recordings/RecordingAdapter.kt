/*
 * Paged list adapter that shows IAsset items in RecordingHorizontalViewHolder rows inflated from
 * HolderRecordingDeleteBinding, passing each row the click callback and the owning lifecycle.
 */
package com.normevik.ui.recordings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import com.normevik.base.lifecyclePagination.LifecyclePagedListAdapter
import com.normevik.databinding.HolderRecordingDeleteBinding
import com.normevik.holders.RecordingHorizontalViewHolder
import com.galnevex.common.domain.channel.IAsset

class RecordingAdapter(
    private val onItemClick: (asset: IAsset) -> Unit,
    private val lifecycle: Lifecycle
) : LifecyclePagedListAdapter<IAsset, HolderRecordingDeleteBinding, RecordingHorizontalViewHolder>(object :
    DiffUtil.ItemCallback<IAsset>() {
    /**
     * Items count as the same entry when their idAsset values match, even if other fields differ.
     */
    override fun areItemsTheSame(oldItem: IAsset, newItem: IAsset): Boolean = oldItem.idAsset == newItem.idAsset

    /**
     * Only id, title and type are compared, so an asset that changes in any other field is not
     * rebound.
     */
    override fun areContentsTheSame(oldItem: IAsset, newItem: IAsset): Boolean =
        oldItem.idAsset == newItem.idAsset && oldItem.titleAsset == newItem.titleAsset && oldItem.type == newItem.type

}) {
    // viewType is ignored, and every row uses the same holder and layout.
    override fun onCreateBaseViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecordingHorizontalViewHolder {

        return RecordingHorizontalViewHolder(
            onItemClick,
            HolderRecordingDeleteBinding.inflate(inflater, parent, false),
            lifecycle
        )
    }
}
