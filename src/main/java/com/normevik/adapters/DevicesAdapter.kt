/*
 * Lists device items in a RecyclerView, building each DeviceViewHolder with the injected callbacks
 * and a flag that selects the detailed layout. Switching to the detailed layout or toggling edit
 * mode changes adapter state or the items themselves, then notifies the RecyclerView so the
 * affected rows rebind.
 */
package com.normevik.adapters

import android.graphics.ColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup

import com.normevik.databinding.HolderDeviceBinding
import com.normevik.holders.DeviceViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.device.DeviceItem

class DevicesAdapter(
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val onItemClicked: ((DeviceItem) -> Unit),
    private val preferenceService: PreferenceService,
    private val onUpdateName: (DeviceItem, String) -> Unit
) : BaseRecyclerAdapter<DeviceItem, DeviceViewHolder>() {

    /**
     * Once setDetailedLayout sets this, nothing here clears it, so every later row gets the
     * detailed view type.
     */
    private var detailed_layout = false
    private val DETAILED_VIEW_TYPE = 1
    private var editing = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder =
        DeviceViewHolder(
            onItemClicked,
            preferenceService,
            clientConfigurationProvider,
            HolderDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            viewType == DETAILED_VIEW_TYPE
        )

    fun setDetailedLayout() {
        detailed_layout = true
        notifyDataSetChanged()
    }

    /**
     * Every position returns the same type, so the whole list switches between plain (0) and
     * detailed (1) at once.
     */
    override fun getItemViewType(position: Int): Int {
        return if (detailed_layout)
            DETAILED_VIEW_TYPE
        else
            0
    }

    fun makeEditable(color: ColorFilter) {
        // Each call flips edit mode, so two calls make the items non-editable again. The color is
        // written to every item in both directions, and each row is notified on its own so it
        // rebinds with the new values.
        editing = !editing
        items.forEachIndexed { i, it ->
            it.editable = editing
            it.color = color
            notifyItemChanged(i)
        }
    }
}
