/*
 * Loads the assets of one home category and exposes them through a single LiveData. loadAsset
 * fetches the category's assets from the paging repository on the IO dispatcher.
 * loadFavouriteAssets fetches channels through the use case and keeps only the favourites. Both
 * post a Category to the same mutableCategory, so observers see whichever result arrives last.
 */
package com.galnevex.core.viewmodels.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.core.usecases.GetChannelsWithFavouritesUseCase
import com.galnevex.core.viewmodels.LifecycleViewModel
import com.galnevex.network.cloud.repository.CategoryPagingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class HomeCategoryItemsViewModel : LifecycleViewModel(), KoinComponent {

    /**
     * The class takes no constructor arguments, so both dependencies are resolved lazily from Koin
     * on first use.
     */
    private val categoryPagingRepository: CategoryPagingRepository by inject()

    private val getChannelsWithFavouritesUseCase: GetChannelsWithFavouritesUseCase by inject()

    private val mutableCategory = MutableLiveData<Category>()
    val category: LiveData<Category> = mutableCategory

    fun loadAsset(category: Category) {
        viewModelScope.launch {
            try{
                val loadedCategory = withContext(Dispatchers.IO){
                    categoryPagingRepository.getCategoryAssets(category)
                }
                mutableCategory.postValue(loadedCategory)
            }catch(e: Exception){
                // On any exception, the category that was passed in is posted unchanged, so
                // observers still receive a value.
                mutableCategory.postValue(category)
            }
        }
    }

    fun loadFavouriteAssets(category: Category) {
        viewModelScope.launch {
            getChannelsWithFavouritesUseCase.invoke(ChannelFilter(), {
                // Mutates the caller's Category in place by replacing its assets with the
                // favourites only, then posts that same instance. On error only a log line is
                // written and nothing is posted.
                category.assets = it.filter { asset: AssetLive -> asset.isFavourite }
                mutableCategory.postValue(category)
            }, {
                Timber.d("Error while loading favourite channels ${it.localizedMessage}")
            })
        }
    }
}
