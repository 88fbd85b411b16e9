/*
 * Supplies a lifecycle-aware list of IAsset recordings in which each row is a
 * RecordingHorizontalViewHolder built over the HolderRecordingDeleteBinding layout. The click
 * callback and Lifecycle given to the constructor are handed unchanged to every holder it creates.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import com.normevik.base.lifecyclePagination.LifecycleAdapter
import com.normevik.databinding.HolderRecordingDeleteBinding
import com.normevik.holders.RecordingHorizontalViewHolder
import com.galnevex.common.domain.channel.IAsset

class RecordingWithoutPaginationAdapter(
	private val onItemClick: (IAsset) -> Unit,
	private val lifecycle: Lifecycle) :
	LifecycleAdapter<IAsset, HolderRecordingDeleteBinding, RecordingHorizontalViewHolder>() {

	override fun onCreateBaseViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecordingHorizontalViewHolder {
		return RecordingHorizontalViewHolder(onItemClick,
			HolderRecordingDeleteBinding.inflate(inflater, parent, false),lifecycle)
	}
}
