/*
 * Builds lists of BlockElement from the CMS, either for a menu section or for the page behind a
 * single block element. The section overload first reads the whole menu and picks one section by
 * name. If that section has a URI, it loads the page through it. Otherwise it expands the
 * section's inline items one by one by their type string. Page URIs carry a "{PROVINCE}"
 * placeholder that is first filled with a region suffix built from the stored province and
 * district, and on failure the request is retried with the placeholder removed.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.network.cloud.datasource.BlocksElementsRemoteDataSource
import com.galnevex.network.guigo.calls.MenuApi
import com.galnevex.network.guigo.calls.PagesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Open remote data source that combines the menu and page APIs, the client configuration (menu
 * URL, mapping input) and the stored province and district.
 */
open class BlocksElementsRemoteDataSourceImpl(
    private val menuApi: MenuApi,
    private val pagesApi: PagesApi,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val preferenceService: PreferenceService
) : BlocksElementsRemoteDataSource {
    override suspend fun getBlocksElements(menuSectionType: MenuSectionTypes): Flow<List<BlockElement>> {
        // The flow is cold, so the menu and page requests run each time it is collected, and it
        // emits exactly one list.
        return flow {
            val sections = menuApi.getCoroutineMenu(clientConfigurationProvider.cmsUrlMenu)
            // For TVOD the BOX section is preferred, and the TVOD section is used only when no
            // section is named BOX.
            val menuSection = if (menuSectionType.value == MenuSectionTypes.TVOD.value) {
                sections.firstOrNull { it.name == MenuSectionTypes.BOX.value }
                    ?: sections.firstOrNull { it.name == menuSectionType.value }
            } else {
                sections.firstOrNull { it.name == menuSectionType.value }
            }

            val result = ArrayList<BlockElement>()

            // A section URI takes precedence: inline items are read only when the URI is null or
            // empty.
            if (!menuSection?.uri.isNullOrEmpty()) {
                // Region suffix: province "A" and district "B" give "_A_B", province "A" with no
                // district gives "_A", and an empty province gives "" whatever the district.
                val region = preferenceService.getProvince().orEmpty()
                    .run {
                        val delegation = preferenceService.getDistrict()
                        when {
                            this.isEmpty() -> ""
                            delegation.isNullOrEmpty() -> "_$this"
                            else -> "_${this}_${delegation}"
                        }
                    }
                // With "home{PROVINCE}" and suffix "_A_B" this is "home_A_B", while the next line
                // yields plain "home" for the fallback.
                val sectionUriRegion = menuSection?.uri?.replace("{PROVINCE}", region)
                val sectionUri = menuSection?.uri?.replace("{PROVINCE}", "")
                try {
                    // A null regional URI becomes an empty path rather than skipping the request.
                    val response = pagesApi.getPage(sectionUriRegion ?: "").execute()
                    if (response.isSuccessful) {
                        response.body()?.response?.forEach { sectionItem ->
                            result.add(sectionItem.toDomain(clientConfigurationProvider))
                        }
                    } else {
                        // A non-successful response is thrown so that the catch below retries
                        // without the region, while a successful response with a null body simply
                        // adds nothing.
                        throw Exception("NetworkCall error")
                    }
                } catch (e: Exception) {
                    // Fall back to the URI without the region suffix
                    val response = pagesApi.getPage(sectionUri ?: "").execute()
                    // The fallback request has no catch of its own, so its exceptions and the
                    // exception thrown on failure reach the flow's collector.
                    if (response.isSuccessful) {
                        response.body()?.response?.forEach { sectionItem ->
                            result.add(sectionItem.toDomain(clientConfigurationProvider))
                        }
                    } else {
                        throw Exception("NetworkCall error")
                    }
                }
            } else if (!menuSection?.items.isNullOrEmpty()) {
                menuSection?.items?.map {
                    // Items without a type default to LIST; valueOf resolves the string by enum
                    // constant name and throws IllegalArgumentException when none matches.
                    val category = it.type ?: BlockElementTypes.LIST.value
                    // Tag items contribute their children rather than themselves.
                    if (it.type == BlockElementTypes.TAG.value || it.type == BlockElementTypes.TAG_STATIC.value) {
                        it.items?.map {
                            result.add(
                                it.toDomain().toBlockElement(
                                    BlockElementTypes.valueOf(category)
                                )
                            )
                        }
                    } else if (it.type == BlockElementTypes.BANNER.value && it.uri.isNullOrEmpty()) {
                        it.items?.map {
                            result.add(
                                it.toDomain().toBlockElement(
                                    BlockElementTypes.valueOf(category)
                                )
                            )
                        }
                    } else if (it.type == BlockElementTypes.BANNER.value) {
                        result.add(
                            it.toDomain().toBlockElement(
                                BlockElementTypes.valueOf(category)
                            )
                        )
                    } else if (it.type == BlockElementTypes.CAROUSEL.value || it.type == BlockElementTypes.SECTION.value) {
                        // A carousel or section without a URI is expanded from its inline children
                        // without any request.
                        if (it.uri.isNullOrEmpty()) {
                            it.items?.map {
                                result.add(
                                    it.toDomain().toBlockElement(
                                        BlockElementTypes.valueOf(category)
                                    )
                                )
                            }
                        } else {
                            // Builds the same province and district suffix as at the section
                            // level, here from the item's own URI.
                            val sectionUriWithProvince = it.uri.orEmpty().replace(
                                oldValue = "{PROVINCE}",
                                newValue = preferenceService.getProvince().orEmpty().run {
                                    val delegation = preferenceService.getDistrict()
                                    when {
                                        isEmpty() -> ""
                                        delegation.isNullOrEmpty() -> "_$this"
                                        else -> "_${this}_${delegation}"
                                    }
                                }
                            )
                            val sectionUriWithoutProvince =
                                it.uri.orEmpty().replace("{PROVINCE}", "")
                            try {
                                // The item's cache flag selects the cached endpoint, and a null
                                // flag counts as no cache.
                                val response = if (it.cache == true) {
                                    pagesApi.getPageSuspend(sectionUriWithProvince)
                                } else {
                                    pagesApi.getPageSuspendNoCache(sectionUriWithProvince)
                                }
                                // An empty page is treated as a failure so that the non-regional
                                // URI is tried.
                                if (!response.response.isEmpty()) {
                                    val blockElementCategory =
                                        it.type ?: BlockElementTypes.CAROUSEL.value
                                    response.response.map {
                                        result.add(
                                            it.toDomain(
                                                clientConfigurationProvider = clientConfigurationProvider,
                                                blockElementType = BlockElementTypes.valueOf(
                                                    blockElementCategory
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    throw Exception()
                                }
                            } catch (e: Exception) {
                                // Fall back to the URI without the region suffix
                                val response = if (it.cache == true) {
                                    pagesApi.getPageSuspend(sectionUriWithoutProvince)
                                } else {
                                    pagesApi.getPageSuspendNoCache(sectionUriWithoutProvince)
                                }
                                response.response.map {
                                    result.add(
                                        it.toDomain(
                                            clientConfigurationProvider = clientConfigurationProvider,
                                            blockElementType = BlockElementTypes.CAROUSEL
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        result.add(
                            it.toDomain().toBlockElement(
                                BlockElementTypes.valueOf(category)
                            )
                        )
                    }
                }
            }

            // The list is empty when no section matched or the section had neither a URI nor
            // items.
            emit(result)
        }
    }

    override suspend fun getBlocksElements(blockElement: BlockElement): Flow<List<BlockElement>> {
        // A null URI skips the request and falls through to an empty flow.
        blockElement.uri?.let { uri ->
            pagesApi.getPageSuspend(uri)?.response?.map { pageResponse ->
                pageResponse.toDomain(clientConfigurationProvider)
            }?.let {
                // An empty page yields a flow that emits nothing, not a flow that emits an empty
                // list.
                return if (it.isEmpty()) {
                    flowOf()
                } else {
                    flowOf(it)
                }
            }
        }
        // Also reached when the page or its response list is null.
        return flowOf()
    }
}
