/*
 * Loads the profile selector's background elements from a page whose URI carries the stored
 * province and district, falling back to the base page. Each response is mapped with
 * toProfileBackgroundImage, stripped of entries without a resourceUri, and emitted once on the IO
 * dispatcher.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.network.cloud.datasource.ProfilesSelectorBackgroundImagesRemoteDataSource
import com.galnevex.network.guigo.calls.PagesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class ProfilesSelectorBackgroundImagesRemoteDataSourceImpl(
    private val pagesApi: PagesApi,
    private val preferenceService: PreferenceService
) : ProfilesSelectorBackgroundImagesRemoteDataSource {

    override suspend fun getBlocksElements(pagesUri: String): Flow<List<BlockElement>> {
        return flow {
            val province = preferenceService.getProvince()
            val district = preferenceService.getDistrict()
            // No province gives no suffix, province P alone gives "_P", and P with district D
            // gives "_P_D", so pagesUri "home" becomes "home_P_D".
            var variation = ""
            if (province.isNullOrEmpty())
                variation = ""
            else
                if (district.isNullOrEmpty()) // without district
                    variation = "_$province"
                else
                    variation = "_$province" + "_$district" // with district
            var uri = pagesUri

            if (variation.isNotEmpty())
                uri += variation

            val backgroundImages: MutableList<BlockElement> = mutableListOf()

            // Falls back to the base page when the regional page fails or is empty
            try {
                // A non-successful response throws, and the catch block below then requests the
                // base page.
                val pageApiResponse = pagesApi.getPage(uri).execute()
                if (pageApiResponse.isSuccessful) {
                    pageApiResponse.body()?.let { pageApiDto ->
                        if (pageApiDto.response.isEmpty()){
                            // If this base request fails, its exception is caught below and the
                            // base page is fetched a second time.
                            val pagesApiResponse = pagesApi.getPage(pagesUri).execute()
                            if (pagesApiResponse.isSuccessful) {
                                pagesApiResponse.body()?.let { pageApiDto ->
                                    backgroundImages.addAll(
                                        pageApiDto.response.map { it.toProfileBackgroundImage() }
                                            .filterNot { it.resourceUri.isNullOrEmpty() }
                                            .toMutableList()
                                    )
                                }
                            } else throw Exception("NetworkCall error")
                        }

                        // This also runs after the fallback, but an empty regional response adds
                        // nothing here.
                        backgroundImages.addAll(
                            pageApiDto.response.map { it.toProfileBackgroundImage() }
                                .filterNot { it.resourceUri.isNullOrEmpty() }
                                .toMutableList()
                        )
                    }
                } else throw Exception("NetworkCall error")
            } catch (e: Exception) {
                // A failure here is not caught, so the exception reaches the collector and nothing
                // is emitted.
                val pageApiResponse = pagesApi.getPage(pagesUri).execute()
                if (pageApiResponse.isSuccessful) {
                    pageApiResponse.body()?.let { pageApiDto ->
                        backgroundImages.addAll(
                            pageApiDto.response.map { it.toProfileBackgroundImage() }
                                .filterNot { it.resourceUri.isNullOrEmpty() }.toMutableList()
                        )
                    }
                } else throw Exception("NetworkCall error")
            }
            // A null body on any path adds nothing, so an empty list is emitted.
            emit(backgroundImages)
        }.flowOn(Dispatchers.IO)
    }

}
