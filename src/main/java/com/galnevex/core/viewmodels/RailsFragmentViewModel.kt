/*
 * Builds the ordered set of content rails (categories) for one menu section and exposes it as
 * LiveData. On creation and on reset, the section's block elements are fetched, or for MYTV built
 * from recordings, and stored in blockElementsList. Each element is then either turned straight
 * into a category or used to launch a use case that fetches its content. Every finished category
 * passes through notifyItemInserted, which drops empty ones and stores the rest in a map keyed by
 * category id. categories re-emits that map sorted by each category's index in blockElementsList,
 * while the externally set isAOSP flag decides which app and live-TV rails are fetched or shown.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.channel.toMediaAsset
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.categories.FilterCategory
import com.galnevex.common.domain.home.categories.MyAppsCategory
import com.galnevex.common.domain.home.categories.SubscriptionCategory
import com.galnevex.common.domain.home.menu.AppsAndGamesTypes
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.section.LanguageVariant
import com.galnevex.common.domain.styles.ResourceProvider
import com.galnevex.core.UserInstalledAppsInterface
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.DoRegisterEventUseCase
import com.galnevex.core.usecases.GetBannersUseCase
import com.galnevex.core.usecases.GetChannelsWithFavouritesUseCase
import com.galnevex.core.usecases.GetFiltersRailsUseCase
import com.galnevex.core.usecases.GetKidsElementsUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.core.usecases.GetRailCategoryUseCase
import com.galnevex.core.usecases.GetRailsElementsUseCase
import com.galnevex.core.usecases.GetRecordingsUseCase
import com.galnevex.core.usecases.RefreshBlocksElementsUseCase
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ArrayList

class RailsFragmentViewModel(
    private val menuSectionTypes: MenuSectionTypes,
    private val getRailCategoryUseCase: GetRailCategoryUseCase,
    private val userInstalledAppsInterface: UserInstalledAppsInterface,
    private val getChannelsWithFavouritesUseCase: GetChannelsWithFavouritesUseCase,
    private val getRailsElementsUseCase: GetRailsElementsUseCase,
    private val getBannersUseCase: GetBannersUseCase,
    private val refreshBlocksElementsUseCase: RefreshBlocksElementsUseCase,
    private val getRecordingsUseCase: GetRecordingsUseCase,
    private val resourceProvider: ResourceProvider,
    private val doRegisterEventUseCase: DoRegisterEventUseCase,
    private val getFiltersRailsUseCase: GetFiltersRailsUseCase,
    private val getKidsCategoriesUseCase: GetKidsElementsUseCase,
    getLiveInfoUseCase: GetLiveInfoUseCase
) : NavigableToVideoViewModel(getLiveInfoUseCase) {

    /**
     * Read while rails are dispatched; when true, MY_APPS and GOOGLE_APPS rails are not shown,
     * APPS rails are only shown for one external category, and in LIVE_TV only elements flagged
     * aosp are fetched.
     */
    var isAOSP = false

    init {
        // Loading starts as soon as the view model is built, for the section it was created with.
        getElementsByMenu(menuSectionTypes)
    }

    /**
     * Keyed by category id, so a later insert with the same id replaces the earlier rail instead
     * of adding a duplicate.
     */
    private val mutableMapCategories = MutableLiveData<MutableMap<String, Category>>(mutableMapOf())
    /**
     * Position is the index of the category's id in blockElementsList; an id not found there gives
     * -1 and sorts first. Example: rails with positions 2, 0 and 1 arriving in that order are
     * emitted as 0, 1, 2.
     */
    val categories: LiveData<List<Category>> = Transformations.map(mutableMapCategories) {
        return@map it.values.sortedBy { category -> category.position }
    }

    /**
     * Posted on each non-MYTV load with a category for every fetched block element, before any is
     * dropped for being empty.
     */
    private val mutableEmptyCategories = MutableLiveData<Event<List<Category>>>()
    val emptyCategories: LiveData<Event<List<Category>>> = mutableEmptyCategories

    /**
     * True when a MYTV load produced no recording group, including when the recordings list itself
     * was empty.
     */
    private val mutableEmptyRails = MutableLiveData<Event<Boolean>>()
    val emptyRails: LiveData<Event<Boolean>> = mutableEmptyRails

    private val mutableFiltersRails = MutableLiveData<List<Category>>()
    val filtersRails: LiveData<List<Category>> = mutableFiltersRails

    /**
     * Source of rail order: replaced on each load and extended by kids elements, so positions
     * computed later see those additions.
     */
    private val blockElementsList = arrayListOf<BlockElement>()

    /**
     * MYTV builds rails from recordings; every other section fetches its block elements, replaces
     * the current rails with them and then asks for the stored blocks to be refreshed. Failures of
     * either fetch are only logged.
     */
    private fun getElementsByMenu(menuSectionTypes: MenuSectionTypes) {
        Timber.d("RAILS_PERFORMANCE RailsFragmentViewModel getElementsByMenu: $menuSectionTypes")
        when(menuSectionTypes){
            MenuSectionTypes.MYTV -> {
                viewModelScope.launch {
                    getRecordingsUseCase(GetRecordingsUseCase.Params(0, RecordingType.NONE), {
                        Timber.d("RAILS_PERFORMANCE RailsFragmentViewModel loading recordings")
                        loadRecordings(it)
                    },
                        Timber::d
                    )
                }
            }
            else -> {
                viewModelScope.launch {
                    getRailsElementsUseCase(menuSectionTypes,{ blockElements ->
                        Timber.d("RAILS_PERFORMANCE RailsFragmentViewModel blockElements: $blockElements")
                        mutableEmptyCategories.postEvent(blockElements.map { it.toCategory() })
                        loadList(blockElements)
                        // The refresh result is only logged; it does not reload the rails shown
                        // here.
                        refreshBlocksElementsByMenu(menuSectionTypes)
                    },Timber::d)
                }
            }
        }
    }

    /**
     * Drives the inherited view state: LOADING first, then SUCCESS with the filter rails posted,
     * or ERROR when the use case fails.
     */
    fun getFilters() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getFiltersRailsUseCase(Unit,{
                mutableState.postValue(ViewState.SUCCESS)
                mutableFiltersRails.postValue(it)
            }){
                mutableState.postValue(ViewState.ERROR)
            }
        }
    }

    /**
     * Old rails are cleared before new ones arrive so nothing from a previous load lingers; the
     * new elements go into blockElementsList before loadHelper so position lookups can find them.
     */
    private fun loadList(blockElements: List<BlockElement>) {
        this.blockElementsList.clear()
        mutableMapCategories.value?.clear()
        mutableMapCategories.postValue(mutableMapOf())
        this.blockElementsList.addAll(blockElements)
        loadHelper(blockElements)
    }

    private fun loadRailsFromBlockElement(blockElement: BlockElement) {
        Timber.d("RAILS_PERFORMANCE RailsFragmentViewModel loadRailsFromBlockElement isThisDeviceAnAOSP: $isAOSP title: ${blockElement.title} url: ${blockElement.uri} aosp: ${blockElement.aosp} menuSectionTypes: $menuSectionTypes")
        // On an AOSP device in the LIVE_TV section, only elements flagged aosp are fetched; in
        // other sections and on other devices, every element is fetched.
        if (this.isAOSP && this.menuSectionTypes == MenuSectionTypes.LIVE_TV) {
            if (blockElement.aosp) {
                launchRailCategoryUseCase(blockElement)
            }
        } else {
            launchRailCategoryUseCase(blockElement)
        }
    }

    private fun launchRailCategoryUseCase(blockElement: BlockElement) {
        Timber.d("RAILS_PERFORMANCE RailsFragmentViewModel launchRailCategoryUseCase: ${blockElement.title} url: ${blockElement.uri} aosp: ${blockElement.aosp}")
        viewModelScope.launch {
            getRailCategoryUseCase(Pair(blockElement.toCategory(),null), {
                // The returned category takes the element's block type and gets its position from
                // the index of its own id in blockElementsList.
                val category = it.apply {
                    blockElementType = blockElement.blockElementType
                    position =
                        blockElementsList.indexOfFirst { item -> item.id == this.id }
                }
                Timber.d("RAILS_PERFORMANCE RailsFragmentViewModel launchRailCategoryUseCase response: ${category.title}")
                notifyItemInserted(category)
            }) {
                Timber.e("launchRailCategoryUseCase throwable: $it")
            }
        }
    }

    /**
     * Used for banners missing a uri or resource uri; the fetched category is positioned like
     * other rails and is still dropped if empty.
     */
    private fun loadBannerFromBlockElement(blockElement: BlockElement) {
        viewModelScope.launch {
            getBannersUseCase(blockElement.toCategory(),{
                val category = it.apply {
                    blockElementType = blockElement.blockElementType
                    position =
                        blockElementsList.indexOfFirst { item -> item.id == this.id }
                }
                notifyItemInserted(category)
            }) {
                Timber.e("loadBannerFromBlockElement throwable: $it")
            }
        }
    }

    private fun loadFavouritesFromBlockElement(blockElement: BlockElement) {
        viewModelScope.launch {
            // Fetches all channels with their favourite flag and keeps only the favourites,
            // numbered in the order returned.
            getChannelsWithFavouritesUseCase(ChannelFilter(),{ channelsWithFavouriteStatus ->
                val favouriteChannels =
                    channelsWithFavouriteStatus.filter { favourite -> favourite.isFavourite }
                // With no favourites nothing is inserted, so the rail is absent rather than empty;
                // otherwise the block element itself is changed to hold the channels.
                if (favouriteChannels.isNotEmpty()) {
                    blockElement.mediaBlockElements =
                        favouriteChannels.mapIndexed { i: Int, channel ->
                            AbstractMediaElement.mapIAssetToAbstractMediaElement(channel, i)
                        }
                    val category = blockElement.toCategory().apply {
                        position = blockElementsList.indexOfFirst { item -> item.id == this.id }
                    }
                    notifyItemInserted(category)
                }
            }) {
                Timber.e("loadFavouritesFromBlockElement throwable: $it")
            }
        }
    }

    /**
     * Single gate for adding a rail. Subscription and filter categories need at least one media
     * element, and other categories need at least one asset, except MyAppsCategory, which is kept
     * even when empty. For subscription rails, the first element is also marked as first.
     */
    private fun notifyItemInserted(category: Category) {
        when (category) {
            is SubscriptionCategory -> {
                if (category.abstractMediaElements.isEmpty()) {
                    return
                } else {
                    category.abstractMediaElements.firstOrNull()?.apply {
                        isFirstElement = true
                    }
                }
            }
            is FilterCategory -> {
                if (category.abstractMediaElements.isEmpty()) {
                    return
                }
            }
            else -> {
                if (category.assets.isEmpty() && category !is MyAppsCategory) {
                    return
                }
            }
        }
        Timber.d("RAILS_PERFORMANCE RailsFragmentViewModel notifyItemInserted: ${category.title}")
        // Changes the current map in place and posts it again so categories recomputes the sorted
        // list.
        mutableMapCategories.apply {
            value?.put(category.id, category)
            postValue(value)
        }
    }

    private fun transformToCategoryWithPosition(item: BlockElement) : Category {
        return item.toCategory().apply {
            position = blockElementsList.indexOfFirst { it.id == item.id }
        }
    }

    /**
     * Returns the first stored element with that id, or null when none matches; kids elements
     * appended after the load are searched too.
     */
    fun getBlockElement(originalId: String?): BlockElement? {
        return blockElementsList.firstOrNull {  originalId == it.id }
    }

    /**
     * Reruns the full load for the same section, which replaces all current rails.
     */
    fun reset() {
        getElementsByMenu(menuSectionTypes)
    }

    private fun refreshBlocksElementsByMenu(menuSectionTypes: MenuSectionTypes) {
        viewModelScope.launch {
            refreshBlocksElementsUseCase(menuSectionTypes,{
                Timber.d("BlocksElements refreshed")
            },{
                Timber.d(it)
            })
        }
    }

    /**
     * All FILTER elements are merged into one TAG rail whose media elements are the filters
     * numbered 0, 1, and so on in input order. Every other element is handled on its own: it is
     * inserted at once when it already carries media elements, and otherwise sent to the matching
     * fetch.
     */
    private fun loadHelper(blockElements: List<BlockElement>) {
        Timber.d("RAILS_PERFORMANCE RailsFragmentViewModel loadHelper blockElements size: ${blockElements.size}")
        // Map the list of all the FILTER elements to an AbstractMediaElement because it's how the FilterCategory needs it
        val filters: List<AbstractMediaElement> = blockElements.filter{
            it.type == "FILTER"
        }.mapIndexed{ filterIndex, blockElement ->
           AbstractMediaElement.mapBlockElementToAbstractMediaElement(blockElement, filterIndex)
        }
        // Built only when there is at least one filter, so a section without filters gets no
        // filter rail.
        if (filters.isNotEmpty()) {
            val groupFilterBlockElement: BlockElement = BlockElement(BlockElementTypes.TAG)
            groupFilterBlockElement.mediaBlockElements = filters
            notifyItemInserted(transformToCategoryWithPosition(groupFilterBlockElement))
        }
        // Filter all the others blockElements without FILTER type
        blockElements.filter { it.type != "FILTER" }.forEachIndexed { _, blockElement ->
            var elementWithFirstElementFlag: BlockElement
            // Installed apps come from the device rather than a fetch, with index 0 flagged as
            // first. An empty list yields no rail; on AOSP the list is attached to the element,
            // but no rail is inserted.
            if (blockElement.externalId == AppsAndGamesTypes.MY_APPS.value) {
                val installedApps: List<AbstractMediaElement> = userInstalledAppsInterface.getUserInstalledApps(
                    blockElement.blockElementType)
                installedApps.forEachIndexed { index: Int, mediaElement: AbstractMediaElement ->
                    mediaElement.isFirstElement = index == 0
                }
                elementWithFirstElementFlag = blockElement
                val list = ArrayList<AbstractMediaElement>(installedApps)
                if (list.isNotEmpty()) {
                    elementWithFirstElementFlag.mediaBlockElements = list
                    if (isAOSP) {
                        return@forEachIndexed
                    }
                    notifyItemInserted(transformToCategoryWithPosition(elementWithFirstElementFlag))
                    return@forEachIndexed
                } else {
                    return@forEachIndexed
                }
            } else if (blockElement.mediaBlockElements.isEmpty()) {
                if (blockElement.externalId == AppsAndGamesTypes.GOOGLE_APPS.value) {
                    if (isAOSP) {
                        return@forEachIndexed
                    }
                    loadRailsFromBlockElement(blockElement)
                    return@forEachIndexed
                } else if (blockElement.name.equals(
                        "FAVOURITE_CHANNELS",
                        ignoreCase = true
                    )
                ) {
                    // The name match ignores case, so any casing of FAVOURITE_CHANNELS takes the
                    // favourites path.
                    loadFavouritesFromBlockElement(blockElement)
                    return@forEachIndexed
                } else if (blockElement.blockElementType == BlockElementTypes.BANNER) {
                    // A banner with both uri and resourceUri is shown as it is; if either is null
                    // or empty, its data is fetched instead.
                    if (!blockElement.uri.isNullOrEmpty() && !blockElement.resourceUri.isNullOrEmpty()) {
                        notifyItemInserted(transformToCategoryWithPosition(blockElement))
                    } else {
                        loadBannerFromBlockElement(blockElement)
                    }
                    return@forEachIndexed
                } else if (blockElement.type == BlockElementTypes.APPS.value) {
                    if (!isAOSP) {
                        loadRailsFromBlockElement(blockElement)
                    } else if (blockElement.uri?.toHttpUrl()
                            ?.queryParameter("external_category_id")
                        == AppsAndGamesTypes.UNIVISION_APPS.value
                    ) {
                        notifyItemInserted(transformToCategoryWithPosition(blockElement))
                    }
                    return@forEachIndexed
                } else if (blockElement.type == BlockElementTypes.TAG_KIDS.value) {
                    loadKidsList(blockElement)
                    loadRailsFromBlockElement(blockElement)
                    return@forEachIndexed
                } else {
                    loadRailsFromBlockElement(blockElement)
                    return@forEachIndexed
                }
            } else {
                // Elements that already hold media are inserted without a fetch.
                notifyItemInserted(transformToCategoryWithPosition(blockElement))
            }
        }
    }

    /**
     * Fetched kids elements are only added to blockElementsList, which getBlockElement and later
     * position lookups read; no rail is inserted here.
     */
    private fun loadKidsList(blockElement: BlockElement) {
        viewModelScope.launch {
            getKidsCategoriesUseCase(blockElement,{
                blockElementsList.addAll(it)
            },Timber::d)
        }
    }

    /**
     * Groups recordings into up to three LIST_LANDED rails, in the order recorded, recording, new.
     * Each rail is named from the resource text, and that name fills all five title variants.
     * Assets with any other status are left out. Example: two RECORDED assets and one NEW asset
     * give two rails and emptyRails false.
     */
    private fun loadRecordings(list: List<IAsset>) {
        val blockElements = arrayListOf<BlockElement>()
        if (list.isNotEmpty()) {
            val recordedList = list.filter { it.recordingTypeStatus == RecordingType.RECORDED }
            if (recordedList.isNotEmpty()) {
                val blockElement = BlockElement(BlockElementTypes.LIST_LANDED).apply {
                    this.name = resourceProvider.getText("recorded")
                    this.title = LanguageVariant(
                        this.name,
                        this.name,
                        this.name,
                        this.name,
                        this.name)
                    this.mediaBlockElements = recordedList.map { it.toMediaAsset() }
                }
                blockElements.add(blockElement)
            }
            val recordingList = list.filter { it.recordingTypeStatus == RecordingType.RECORDING }
            if (recordingList.isNotEmpty()) {
                val blockElement = BlockElement(BlockElementTypes.LIST_LANDED).apply {
                    this.name = resourceProvider.getText("recording")
                    this.title = LanguageVariant(
                        this.name,
                        this.name,
                        this.name,
                        this.name,
                        this.name
                    )
                    this.mediaBlockElements = recordingList.map { it.toMediaAsset() }
                }
                blockElements.add(blockElement)
            }
            val newList = list.filter { it.recordingTypeStatus == RecordingType.NEW }
            if (newList.isNotEmpty()) {
                val blockElement = BlockElement(BlockElementTypes.LIST_LANDED).apply {
                    this.name = resourceProvider.getText("record_new")
                    this.title = LanguageVariant(
                        this.name,
                        this.name,
                        this.name,
                        this.name,
                        this.name
                    )
                    this.mediaBlockElements = newList.map { it.toMediaAsset() }
                }
                blockElements.add(blockElement)
            }
        }
        // An empty group list still goes through loadList, which clears the rails from the
        // previous load.
        mutableEmptyRails.postEvent(blockElements.isEmpty())
        loadList(blockElements)
    }

    /**
     * Sends an analytics map; the outcome is only logged, as the success flag or the error
     * message.
     */
    fun sendEvent(map: Map<String, String>) {
        viewModelScope.launch {
            doRegisterEventUseCase(map,{
                Timber.d("Event Analytics ==> success? = ${it.success}")
            },{
                Timber.e("Event Analytics ==> error with message: ${it.message}")
            })
        }
    }
}
