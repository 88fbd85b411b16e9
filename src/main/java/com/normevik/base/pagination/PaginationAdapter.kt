/*
 * Subclasses provide holder creation from an inflater made from the parent's context. Binding
 * takes each row's item from the paged list and passes it to the holder's bind.
 */
package com.normevik.base.pagination

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.normevik.platform.BaseViewHolder

/**
 * A paged list of plain rows. Rows not loaded yet (null placeholders) are left unbound.
 */
abstract class PaginationAdapter<T, VH : BaseViewHolder<T>>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, VH>(diffCallback) {

    abstract fun onCreateBaseViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateBaseViewHolder(LayoutInflater.from(parent.context), parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Reading through getItem also tells the paged list which position is in view, which lets
        // it load the pages around that position.
        getItem(position)?.let { holder.bind(it) }
    }
}
