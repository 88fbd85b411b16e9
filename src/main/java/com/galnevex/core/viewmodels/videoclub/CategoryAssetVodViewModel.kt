/*
 * Loads the VOD assets of one category and publishes them through assetList. The use case is
 * injected lazily by Koin and is called in viewModelScope with a filter built from the category's
 * origin, id and originType. Both outcomes post to the same LiveData, so observers always get a
 * list, with no separate loading or error state.
 */
package com.galnevex.core.viewmodels.videoclub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.categories.VodCategory
import com.galnevex.common.domain.vod.VodFilter
import com.galnevex.core.usecases.GetAssetsVodUseCase
import com.galnevex.core.viewmodels.LifecycleViewModel
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class CategoryAssetVodViewModel : LifecycleViewModel() {

    // Use cases
    private val getCategoriesVodUseCase: GetAssetsVodUseCase by inject()

    // Live Data for Assets
    private val mutableAssetList: MutableLiveData<PaginableList<IAsset>> =
        MutableLiveData()
    val assetList: LiveData<PaginableList<IAsset>> = mutableAssetList

    fun loadAsset(category: VodCategory) {
        viewModelScope.launch {
            // The filter copies three fields from the category and adds the literal 15.
            getCategoriesVodUseCase(
                VodFilter(
                    category.origin,
                    category.id,
                    category.originType,
                    15
                ),
                {
                    mutableAssetList.postValue(it)
                },
                {
                    // A failure replaces any earlier assets with an empty list, so the screen
                    // clears instead of showing the last category.
                    mutableAssetList.postValue(PaginableList(listOf(), false, 0))
                })
        }
    }

}
