/*
 * Binds a product's name and upper-cased type into a row and reports row clicks with that product.
 */
package com.normevik.holders

import com.normevik.databinding.HolderProductBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.login.Product
import java.util.Locale

class ProductViewHolder(
    private val onItemClick: (Product) -> Unit,
    private val binding: HolderProductBinding
) : BaseViewHolder<Product>(binding.root) {

    override fun bind(item: Product) {
        binding.productTitle.text = item.name
        // Locale.ROOT keeps the upper-casing the same whatever the device language.
        binding.productType.text = item.type.uppercase(Locale.ROOT)

        containerView.setOnClickListener {
            onItemClick.invoke(item)
        }
    }

}
