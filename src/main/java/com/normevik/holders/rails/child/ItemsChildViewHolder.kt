/*
 * Base holder for a rail's child items. bind stores the element, lets the subclass draw it through
 * drawItem, and may request extra info from a view model made by the rails interface. The asset
 * observer passes the asset to setExtraInfo only while the view has focus. The media-asset
 * observer merges the loaded data into the stored element and redraws it.
 */
package com.normevik.holders.rails.child

import android.view.View
import com.normevik.platform.BaseLifecycleViewHolder
import com.normevik.ui.rails.RailsAdapter
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.core.viewmodels.ExtraInfoAssetViewModel
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible

abstract class ItemsChildViewHolder(
    private val view: View,
    protected val railsAssetInterface: RailsAdapter.RailsAssetInterface
) :
    BaseLifecycleViewHolder<AbstractMediaElement>(view) {

    /**
     * May be null; every use goes through ?. so that then nothing is loaded or observed.
     */
    private val viewModel: ExtraInfoAssetViewModel? = railsAssetInterface.createExtraInfoViewModel()

    // mediaAsset builds a new LiveData on each read, so it is read once and kept
    private val mediaAssetData = viewModel?.mediaAsset

    private lateinit var item: AbstractMediaElement

    private var asset: IAsset? = null

    private var parentId: String = ""

    fun setParentId(id: String) {
        parentId = id
    }

    abstract fun drawItem(item: AbstractMediaElement)

    override fun bind(element: AbstractMediaElement) {
        element.apply {
            this@ItemsChildViewHolder.item = this
            drawItem(this)
            // Taken before the new request so that the media-asset observer can tell a fresh asset
            // from one left by the previous element.
            val previousAsset = viewModel?.asset?.value
            if (externalAssetId.isNotEmpty() && hasExtraInfo && typeAsset != "SUBSCRIPTION" && typeAsset != "FILTER" && typeAsset != "MORE" && !(blockElementType == BlockElementTypes.APPS_AND_GAMES || blockElementType == BlockElementTypes.FILTER || blockElementType == BlockElementTypes.TAG)) {
                viewModel?.getExtraInfoAssetWithoutGlobalRatingList(this)
            }
            // Old observers go first so that a rebound holder keeps one of each.
            viewModel?.asset?.removeObservers(this@ItemsChildViewHolder)
            mediaAssetData?.removeObservers(this@ItemsChildViewHolder)
            viewModel?.asset?.observe(this@ItemsChildViewHolder) { asset ->
                this@ItemsChildViewHolder.asset = asset
                if (view.hasFocus())
                    this@ItemsChildViewHolder.asset?.let {
                        railsAssetInterface.setExtraInfo(
                            it
                        )
                    }
            }
            mediaAssetData?.observe(this@ItemsChildViewHolder) { mediaAsset ->
                // The value still held from the previous element's load is skipped
                if (mediaAsset == null || viewModel?.asset?.value === previousAsset) return@observe
                val newItem = mediaAsset!!
                val current = this@ItemsChildViewHolder.item
                // Rebuild the element field by field, keeping current values and filling empty ones from the loaded asset
                val propertiesByName = AbstractMediaElement::class.declaredMemberProperties.associateBy { it.name }
                val constructor = AbstractMediaElement::class.primaryConstructor!!
                val arguments = constructor.parameters.associateWith { parameter ->
                    val property = propertiesByName[parameter.name]!!
                    property.isAccessible = true
                    try {
                        when (val value = property.get(current)) {
                            is String -> if (value.isEmpty()) property.get(newItem) else property.get(current)
                            is Number -> if (value.toInt() <= 0) property.get(newItem) else property.get(current)
                            is Collection<*> -> if (value.toList().isEmpty()) property.get(newItem) else property.get(current)
                            else -> property.get(current) ?: property.get(newItem)
                        }
                    } catch (e: Exception) {
                        property.get(current) ?: property.get(newItem)
                    }
                }
                // The merged copy replaces the stored element, so later clicks and redraws use it.
                this@ItemsChildViewHolder.item = constructor.callBy(arguments)
                drawItem(this@ItemsChildViewHolder.item)
            }
            if (typeAsset != "LIVE") {
                // Reads the field at click time, so a merge made after binding is what gets sent.
                view.setOnClickListener {
                    railsAssetInterface.onItemClick(this@ItemsChildViewHolder.item)
                }
            }
        }
    }

    /**
     * Subclasses may override this; the default here is true.
     */
    open fun getAnimateChild(): Boolean = true

    open val hasExtraInfo: Boolean = true
}
