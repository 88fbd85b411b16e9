/*
 * Base type for home-screen category rows, holding an id, title, asset list and layout flags, with
 * factories that build concrete subclasses. getRandomCategories makes numbered placeholder rows
 * for a menu section. getCategoryFromPackageElements picks a subclass from the first asset's
 * typeAsset and takes the row's id and title from the package element and that first asset.
 */
package com.galnevex.common.domain.home.categories

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.extensions.ifNullOrEmpty
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.ExtraFieldTypes
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import java.io.Serializable

abstract class Category(
        var id: String,
        var title: String,
        var uri: String,
        val includeChannelIds: List<String>,
        val excludeChannelIds: List<String>,
        var assets: List<IAsset>,
        val hasMoreItems: Boolean = false,
        var type: String? = "",
        var blockElementType: BlockElementTypes = BlockElementTypes.LIST,
        var position: Int = 0,
        var cache: Boolean = true,
        var totalAssets: Int = 0,
        var aosp: Boolean = false
): Serializable{
    /**
     * The no-arg constructor passes empty strings and lists and keeps every other default.
     */
    constructor(): this("","","",listOf(),listOf(),listOf())

    companion object{

        // Placeholder ids run from 0 up to the count, so 3 gives "0", "1" and "2". LIVE_TV yields
        // LiveCategory, APPS_AND_GAMES yields MyAppsCategory, and any other section yields
        // VodCategory.
        fun getRandomCategories(numberOfCategories : Int, menuSectionTypes: MenuSectionTypes): List<Category>{
            val list = arrayListOf<Category>()
            for (i in 0 until numberOfCategories){
                val category = when(menuSectionTypes){
                    MenuSectionTypes.LIVE_TV -> LiveCategory(i.toString(),"","",emptyList(),emptyList(),emptyList(),false,"LIVE",BlockElementTypes.LIST)
                    MenuSectionTypes.APPS_AND_GAMES -> MyAppsCategory(i.toString(),"",emptyList(), type = "APP")
                    else -> VodCategory(i.toString(),"","",emptyList(),emptyList(),emptyList(),false,"","","VOD",BlockElementTypes.LIST)
                }
                // Adding at index i appends, because i equals the list's size on each pass.
                list.add(i, category)
            }
            return list
        }

        fun getCategoryFromPackageElements(packageElement: AbstractMediaElement?, assets: List<AbstractMediaElement>, index: Int? = null): Category {
            // first() throws on an empty list, so callers must pass at least one asset.
            val type = assets.first().typeAsset
            return when (type) {
                "SUBSCRIPTION" -> {
                    // With an index, the id is that entry of externalMultipleIds, and an empty
                    // entry is replaced by the package's id. A null entry, a null or empty list,
                    // or a null result falls back to the first asset's category. An index past the
                    // list's end throws.
                    SubscriptionCategory(id =  if (index != null)
                        packageElement?.externalMultipleIds?.takeIf { it.isNotEmpty() }?.get(index)?.ifNullOrEmpty(packageElement?.id) ?: assets.first().category
                    else
                        assets.first().category,
                            title =  assets.first().packageRowName ?: (packageElement?.title ?: ""),
                            abstractMediaElements = assets
                    )
                }
                "LIVE", "LIVE_START_OVER", "LIVE_CATCHUP" -> {
                    // Each asset is mapped to an IAsset. The type is the package's suscriptionType
                    // as text, which is "null" when the package or the field is null.
                    LiveCategory(if (index != null)
                        packageElement?.externalMultipleIds?.takeIf { it.isNotEmpty() }?.get(index)?.ifNullOrEmpty(packageElement?.id) ?: assets.first().category
                    else
                        assets.first().category,
                            assets.first().packageRowName ?: (packageElement?.title ?: ""),
                            "",
                            emptyList(),
                            emptyList(),
                            assets.map { AbstractMediaElement.mapAbstractMediaElementToIAsset(it) },
                            false,
                            packageElement?.suscriptionType.toString(),
                            BlockElementTypes.LIST
                    )
                }
                "FILTER" -> {
                    // Filter rows get an empty title, keep the raw elements and take the
                    // CATEGORIES extra-field value as their type.
                    FilterCategory(
                            id =  if (index != null)
                                packageElement?.externalMultipleIds?.takeIf { it.isNotEmpty() }?.get(index)?.ifNullOrEmpty(packageElement?.id) ?: assets.first().category
                            else assets.first().category,
                            title =  "",
                            abstractMediaElements = assets,
                            type = ExtraFieldTypes.CATEGORIES.value
                    )
                }
                else -> {
                    // Every other typeAsset becomes a VodCategory that keeps the first asset's
                    // blockElementType.
                    VodCategory(
                            if (index != null)
                                packageElement?.externalMultipleIds?.takeIf { it.isNotEmpty() }?.get(index)?.ifNullOrEmpty(packageElement?.id) ?: assets.first().category
                            else
                                assets.first().category,
                            assets.first().packageRowName ?: (packageElement?.title ?: ""),
                            "",
                            emptyList(),
                            emptyList(),
                            assets.map { AbstractMediaElement.mapAbstractMediaElementToIAsset(it) },
                            false,
                            "",
                            "",
                            packageElement?.suscriptionType.toString(),
                            assets.first().blockElementType
                    )
                }
            }
        }
    }
}
