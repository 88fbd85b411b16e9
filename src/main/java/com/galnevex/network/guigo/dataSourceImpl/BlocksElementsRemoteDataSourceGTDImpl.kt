/*
 * Builds the block elements for one menu section by fetching the menu configuration, picking the
 * section whose name matches, and then taking one of two paths. If the section has no uri, each
 * child item is turned into elements according to its type: tags expand their items, banners and
 * carousels use a uri or their items, and other types map directly. If the section has a uri, a
 * page list is loaded from it and mapped. Carousel uris get a province and district suffix from
 * the preferences and fall back to the plain uri.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.network.guigo.calls.MenuApi
import com.galnevex.network.guigo.calls.PagesApi
import com.galnevex.network.guigo.domain.model.PageResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import retrofit2.Response

class BlocksElementsRemoteDataSourceGTDImpl(
    private val menuApi: MenuApi,
    private val pagesApi: PagesApi,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val preferenceService: PreferenceService
) : BlocksElementsRemoteDataSourceImpl(
    menuApi, pagesApi, clientConfigurationProvider, preferenceService
) {
    override suspend fun getBlocksElements(menuSectionType: MenuSectionTypes): Flow<List<BlockElement>> {
        // first throws NoSuchElementException when no section's name equals menuSectionType.value,
        // so a missing section fails the whole call.
        val menuSections = menuApi.getCoroutineMenu(clientConfigurationProvider.cmsUrlMenu).first { it.name == menuSectionType.value }
        val elementsContainer = mutableListOf<BlockElement>()

        //Si la sección trae uri se obtienen las páginas de la sección
        if (menuSections.uri.isNullOrEmpty()) {
            for (menuSection in menuSections.items) {
                // Items with a null type fall back to the LIST value; since the checks below
                // compare menuSection.type, such items always reach the final else branch.
                val type = menuSection.type ?: BlockElementTypes.LIST.value

                // Both tag kinds expand their child items into separate elements, and a null items
                // list adds nothing.
                if (menuSection.type == BlockElementTypes.TAG.value || menuSection.type == BlockElementTypes.TAG_STATIC.value) {
                    menuSection.items?.forEach { pageDto ->
                        elementsContainer.add(pageDto.toDomain().toBlockElement(BlockElementTypes.valueOf(type)))
                    }
                } else if (menuSection.type == BlockElementTypes.BANNER.value) {
                    //trae uri de paginas o directamente establecimiento
                    if (!menuSection.uri.isNullOrEmpty()) {
                        // A banner with its own uri becomes a single element; without a uri, each
                        // of its children becomes one.
                        elementsContainer.add(menuSection.toDomain().toBlockElement(BlockElementTypes.valueOf(type)))
                    } else {
                        menuSection.items?.forEach { childLevel ->
                            elementsContainer.add(childLevel.toDomain().toBlockElement(BlockElementTypes.valueOf(type)))
                        }
                    }
                } else if (menuSection.type == BlockElementTypes.CAROUSEL.value) {
                    if (!menuSection.uri.isNullOrEmpty()) {
                        val province = preferenceService.getProvince()
                        val district = preferenceService.getDistrict()
                        // Example: province "A" and district "B" give "_A_B", province "A" alone
                        // gives "_A", and a missing province gives "" even when a district is
                        // stored.
                        val provinceCode =
                            if (!province.isNullOrEmpty()) {
                                if (!district.isNullOrEmpty()) {
                                    "_${province}_${district}"
                                } else {
                                    "_${province}"
                                }
                            } else {
                                ""
                            }
                        val provinceExistUri = menuSection.uri.replace("{PROVINCE}", provinceCode)
                        // Built ahead of time so the catch branch can retry with the placeholder
                        // removed.
                        val missingProvinceUri = menuSection.uri.replace("{PROVINCE}", "")

                        // Falls back to the province-less uri when the request fails or returns no pages
                        try {
                            val generalDto: PageResponse =
                                if (menuSection.cache == true) {
                                    // Only cache == true selects the cached call; both null and
                                    // false use the no-cache call.
                                    pagesApi.getPageSuspend(provinceExistUri)
                                } else {
                                    pagesApi.getPageSuspendNoCache(provinceExistUri)
                                }
                            if (generalDto.response.isEmpty()) {
                                // An empty result is turned into an exception on purpose, so the
                                // catch branch retries with the province-less uri.
                                throw Exception()
                            }
                            for (item in generalDto.response) {
                                elementsContainer.add(
                                    item.toDomain(clientConfigurationProvider, BlockElementTypes.CAROUSEL)
                                )
                            }
                        } catch (e: Exception) {
                            // Any exception from the first attempt lands here; a failure of this
                            // second call is not caught and reaches the caller.
                            val responsePagesGeneral: PageResponse =
                                if (menuSection.cache == true) {
                                    pagesApi.getPageSuspend(missingProvinceUri)
                                } else {
                                    pagesApi.getPageSuspendNoCache(missingProvinceUri)
                                }
                            for (item in responsePagesGeneral.response) {
                                elementsContainer.add(
                                    item.toDomain(clientConfigurationProvider, BlockElementTypes.CAROUSEL)
                                )
                            }
                        }
                    } else {
                        menuSection.items?.forEach { blockElement ->
                            elementsContainer.add(
                                blockElement.toDomainTv(preferenceService).toBlockElement(BlockElementTypes.valueOf(type))
                            )
                        }
                    }
                } else {
                    elementsContainer.add(menuSection.toDomain().toBlockElement(BlockElementTypes.valueOf(type)))
                }
            }
        } else {
            val province = preferenceService.getProvince()
            // Unlike the carousel case, only the province fills the placeholder here, for example
            // "_A", and the district is ignored.
            val menuSectionUri = menuSections.uri?.replace("{PROVINCE}", if (!province.isNullOrEmpty()) "_${province}" else "")
            // execute() runs the Retrofit call synchronously on the calling thread. The uri is
            // non-empty in this branch, so the empty-string default is not used.
            val response: Response<PageResponse> = pagesApi.getPage(menuSectionUri ?: "").execute()
            when {
                response.isSuccessful -> {
                    // A successful response with a null body adds nothing and yields an empty
                    // list.
                    response.body()?.let {
                        for (page in it.response) {
                            elementsContainer.add(
                                page.toDomain(clientConfigurationProvider)
                            )
                        }
                    }
                }

                else -> {
                    // Any non-2xx status ends the call with this exception instead of returning
                    // partial data.
                    throw Exception("NetworkCall error")
                }
            }
        }

        // All network work is already done, so the flow emits this finished list once and then
        // completes.
        return flowOf(elementsContainer)
    }
}
