/*
 * Fetches background block elements for the profile selector from a pages URI and publishes them
 * as LiveData. It posts LOADING, then SUCCESS with the list or ERROR, through the state inherited
 * from ViewModalBase.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.core.usecases.GetProfilesSelectorBackgroundImagesUseCase
import kotlinx.coroutines.launch

class  ProfilesSelectorBackgroundImagesViewModel(private val getProfilesSelectorBackgroundImagesUseCase: GetProfilesSelectorBackgroundImagesUseCase) : ViewModalBase() {

    private val mutableBlocksElements = MutableLiveData<List<BlockElement>>()

    val blocksElements: LiveData<List<BlockElement>>
        get() = mutableBlocksElements

    /**
     * The URI goes to the use case unchanged, and each call launches its own request, so a later
     * successful result replaces the list.
     */
    fun getBlocksElements(pagesUri: String) {

        mutableState.postValue(ViewState.LOADING)

        viewModelScope.launch {

            getProfilesSelectorBackgroundImagesUseCase(pagesUri,
                onSuccess = {

                    mutableState.postValue(ViewState.SUCCESS)
                    mutableBlocksElements.postValue(it)

                },onError = {

                    mutableState.postValue(ViewState.ERROR)
                })

        }
    }
}
