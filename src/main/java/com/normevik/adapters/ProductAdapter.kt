/*
 * Lists Product items from the base adapter, each in a ProductViewHolder built around an inflated
 * product layout, with onItemClick as its tap callback.
 */
package com.normevik.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.normevik.databinding.HolderProductBinding
import com.normevik.holders.ProductViewHolder
import com.normevik.platform.BaseRecyclerAdapter
import com.galnevex.common.domain.login.Product

class ProductAdapter(
    private val onItemClick: (Product) -> Unit
) : BaseRecyclerAdapter<Product, ProductViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(
            onItemClick,
            HolderProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
}
