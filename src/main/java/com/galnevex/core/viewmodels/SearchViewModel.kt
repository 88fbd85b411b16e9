/*
 * Exposes the search screen's data as LiveData streams (results, channel and recording matches,
 * categories, history, suggestions, genres and a selected program) and fills them from use cases.
 * Each loader launches a coroutine in viewModelScope and passes the use case a success callback
 * and a failure callback. These callbacks post their payload and also post SUCCESS or ERROR to the
 * state stream mutableState, which every loader shares. Because all updates go through postValue,
 * they reach observers later, on the main thread. A MediatorLiveData merges the history and
 * suggestion streams into one list for the input box, using sequenceToSearch to choose which one
 * to show.
 */
package com.galnevex.core.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.channel.ChannelFilter
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.categories.SearchCategory
import com.galnevex.common.domain.search.RegisterSearchEventParams
import com.galnevex.common.domain.search.SearchByType
import com.galnevex.common.domain.search.SearchGenre
import com.galnevex.common.domain.search.SearchInputElement
import com.galnevex.common.domain.search.SearchInputType
import com.galnevex.common.domain.search.SearchParams
import com.galnevex.core.event.Event
import com.galnevex.core.usecases.DeleteSearchHistoryElementsUseCase
import com.galnevex.core.usecases.GetChannelUseCase
import com.galnevex.core.usecases.GetCompleteSearchAllUseCase
import com.galnevex.core.usecases.GetCompleteSearchUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.core.usecases.GetSearchChannelUseCase
import com.galnevex.core.usecases.GetSearchGenreListUseCase
import com.galnevex.core.usecases.GetSearchHistoryUseCase
import com.galnevex.core.usecases.GetSearchResultsUseCase
import com.galnevex.core.usecases.GetSearchSuggestUseCase
import com.galnevex.core.usecases.RegisterSeachEventUseCase
import com.galnevex.core.usecases.SetSearchHistoryElementUseCase
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

/**
 * The parent constructor receives the same GetLiveInfoUseCase instance that getPastEvent uses
 * here.
 */
class SearchViewModel(
    private val getSearchResultsUseCase: GetSearchResultsUseCase,
    private val getSearchChannelUseCase: GetSearchChannelUseCase,
    private val getLiveInfoUseCase: GetLiveInfoUseCase,
    private val getChannelUseCase: GetChannelUseCase,
    private val searchUseCase: GetCompleteSearchUseCase,
    private val searchAllUseCase: GetCompleteSearchAllUseCase,
    private val getSearchHistoryUseCase: GetSearchHistoryUseCase,
    private val setSearchHistoryUseCase: SetSearchHistoryElementUseCase,
    private val deleteSearchHistoryElementsUseCase: DeleteSearchHistoryElementsUseCase,
    private val getSearchSuggestUseCase: GetSearchSuggestUseCase,
    private val getSearchGenreListUseCase: GetSearchGenreListUseCase,
    private val registerEventUseCase: RegisterSeachEventUseCase
) : NavigableToVideoViewModel(getLiveInfoUseCase) {

    /**
     * Parameters
     */
    var lastSelectedFilter: EpgFilter? = null
    /**
     * Read by the mediator only when history or suggestions emit. Changing it alone triggers no
     * new emission, so it has to be set before the next suggestion or history value arrives.
     */
    var sequenceToSearch: String = ""
    /**
     * The language code is captured once, when the ViewModel is built. A locale change after that
     * is not seen by the history calls that send it.
     */
    private val currentLocale = Locale.getDefault().language

    private var mutableSearchEvent = MutableLiveData<List<IAsset>>()

    fun getSearchEvent(): LiveData<List<IAsset>> {
        return mutableSearchEvent
    }

    private var mutableQuery = MutableLiveData<String>()

    fun getQuery(): LiveData<String> {
        return mutableQuery
    }

    private var mutableSearchChannel = MutableLiveData<List<IAsset>>()

    fun getSearchAssetLive(): LiveData<List<IAsset>> {
        return mutableSearchChannel
    }

    private var mutableChannels = MutableLiveData<List<IAsset>>()

    fun getChannels(): LiveData<List<IAsset>> {
        return mutableChannels
    }

    private var mutableRecordings = MutableLiveData<List<IAsset>>()

    fun getRecordings(): LiveData<List<IAsset>> {
        return mutableRecordings
    }

    private var mutableSearchCategories = MutableLiveData<List<SearchCategory>>()

    fun getSearchCategories(): LiveData<List<SearchCategory>> {
        return mutableSearchCategories
    }

    private var mutableSearchHistoryElements = MutableLiveData<List<SearchInputElement>>()

    fun getSearchHistoryElements(): LiveData<List<SearchInputElement>> {
        return mutableSearchHistoryElements
    }

    private var mutableSetSearchHistoryElement = MutableLiveData<Event<Unit>>()

    fun getSetSearchHistoryElement(): LiveData<Event<Unit>> {
        return mutableSetSearchHistoryElement
    }

    private var mutableDeleteSearchHistoryElements = MutableLiveData<Event<Unit>>()

    fun getDeleteSearchHistoryElements(): LiveData<Event<Unit>> {
        return mutableDeleteSearchHistoryElements
    }

    private var mutableSearchSuggestElements = MutableLiveData<List<IAsset>>()

    fun getSearchSuggestElements(): LiveData<List<IAsset>> {
        return mutableSearchSuggestElements
    }

    private var mutableSearchGenres = MutableLiveData<List<SearchGenre>>()

    fun getSearchGenres(): LiveData<List<SearchGenre>> {
        return mutableSearchGenres
    }

    private var mutableSelectedProgram = MutableLiveData<IAsset>()

    fun getSelectedProgram(): LiveData<IAsset> {
        return mutableSelectedProgram
    }

    /**
     * Emits only while it has an active observer, since its sources are observed only then. Each
     * emission is a pair that tells the view whether the list holds history entries or
     * suggestions.
     */
    private val suggestedAndHistoryData = MediatorLiveData<Pair<SearchInputType, List<SearchInputElement>>>().apply {
        addSource(getSearchHistoryElements()) {
            // History wins when there is no suggestion list or when the typed sequence is empty.
            // Otherwise the current suggestions are re-emitted in place of the history.
            if (getSearchSuggestElements().value.isNullOrEmpty() || sequenceToSearch.isEmpty()) {
                // A non-empty history gets one extra trailing element with empty fields and the
                // flag true. An empty history stays empty, so it gets no trailing element.
                value = Pair(
                    SearchInputType.SEARCH_HISTORY,
                    it.toMutableList().also { i ->
                        if (i.isNotEmpty()) i.add(SearchInputElement("", "", "", true))
                    }
                )
            } else {
                // The id is assetExternalId, or idAsset when the external id is null or empty.
                // capitalize uppercases only the first letter, so "news" and "News" both become
                // "News", and distinctBy keeps only the first of them.
                getSearchSuggestElements().value?.map { searchSuggested ->
                    SearchInputElement(
                        if(searchSuggested.assetExternalId.isNullOrEmpty() ) searchSuggested.idAsset else searchSuggested.assetExternalId,
                        searchSuggested.titleAsset.capitalize(Locale.ROOT),
                        "",
                        typeSearch = searchSuggested.searchEntityType
                    )
                }
                    ?.distinctBy { searchInputElement -> searchInputElement.name }
                    ?.let {
                        value = Pair(
                            SearchInputType.SEARCH_SUGGESTED,
                            it
                        )
                    }
            }
        }
        // The no-argument getSearchSuggestElements is the LiveData getter, while the String
        // overload below triggers a fetch.
        addSource(getSearchSuggestElements()) { list ->
            if (sequenceToSearch.isNotEmpty() && list.isNotEmpty()) {
                // Same mapping as the history branch, so both sources produce identical suggestion
                // lists.
                list
                    .map {
                        SearchInputElement(
                            if (it.assetExternalId.isNullOrEmpty()) it.idAsset else it.assetExternalId,
                            it.titleAsset.capitalize(Locale.ROOT),
                            "",
                            typeSearch = it.searchEntityType
                        )
                    }
                    .distinctBy { it.name }
                    .let { resList ->
                        value = Pair(
                            SearchInputType.SEARCH_SUGGESTED,
                            resList
                        )
                    }
            } else {
                // With no typed sequence or an empty suggestion list, the box falls back to the
                // last history value. It shows an empty list if history was never loaded.
                value =
                    Pair(
                        SearchInputType.SEARCH_HISTORY,
                        getSearchHistoryElements().value?.toMutableList()?.also { i ->
                            if (i.isNotEmpty()) i.add(SearchInputElement("", "", "", true))
                        }
                            ?: emptyList()
                    )
            }
        }
    }

    /**
     * The inferred return type is MediatorLiveData, so callers also get its mutating methods.
     */
    fun getSuggestedAndHistoryData() = suggestedAndHistoryData

    /**
     * Functions
     */

    fun getSearchEvents(value: String) {
        // The query is posted before the request starts, so getQuery reflects what was asked even
        // if the request fails.
        mutableQuery.postValue(value)
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getSearchResultsUseCase.invoke(
                SearchParams(value, SearchByType.NONE),
                {
                    mutableSearchEvent.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * Same flow as getSearchEvents, but the text is sent as a genre search.
     */
    fun getSearchByGenre(value: String) {
        mutableQuery.postValue(value)
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getSearchResultsUseCase.invoke(
                SearchParams(value, SearchByType.GENRE),
                {
                    mutableSearchEvent.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * Results go to the categories stream instead of the flat event list.
     */
    fun getSearchAll(value: String) {
        mutableQuery.postValue(value)
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            searchAllUseCase.invoke(
                SearchParams(value, SearchByType.NONE),
                {
                    mutableSearchCategories.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    /**
     * Genre variant of getSearchAll, and it also writes the categories stream.
     */
    fun getSearchAllByGenre(value: String) {
        mutableQuery.postValue(value)
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            searchAllUseCase.invoke(
                SearchParams(value, SearchByType.GENRE),
                {
                    mutableSearchCategories.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    fun updateSearch() {
        // This reads the query value last delivered on the main thread. "ab" triggers nothing,
        // while "abc" starts both the event search and the channel search.
        if ((mutableQuery.value ?: "").length >= 3) {
            getSearchEvents(mutableQuery.value ?: "")
            searchChannels(mutableQuery.value ?: "")
        }
    }

    fun searchChannels(params: String) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getSearchChannelUseCase.invoke(
                params,
                {
                    // One result list is split by type. For three assets with one "RECORDING", two
                    // go to the channel stream and one to recordings. Both filters run on every
                    // emission.
                    mutableSearchChannel.postValue(it.filter { it.type != "RECORDING" })
                    mutableRecordings.postValue(it.filter { it.type == "RECORDING" })

                    mutableState.postValue(ViewState.SUCCESS)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    fun loadChannels() {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getChannelUseCase.invoke(
                ChannelFilter(),
                {
                    // Unlike the other loaders, state SUCCESS is posted before the channel list.
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableChannels.postValue(it)
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun getSearchCategories(params: SearchParams) {
        mutableQuery.postValue(params.text)
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            searchUseCase.invoke(
                params,
                {
                    mutableSearchCategories.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                    // Each successful category search reloads the history, so the list picks up
                    // entries the backend may have added.
                    loadSearchHistoryElements()
                },
                {
                    mutableState.postValue(ViewState.ERROR)
                    // Posting an empty list on failure clears categories left over from an earlier
                    // query.
                    mutableSearchCategories.postValue(emptyList())
                })
        }
    }

    fun loadSearchHistoryElements() {
        viewModelScope.launch {
            // There is no LOADING post here, so only the outcome touches the shared state.
            getSearchHistoryUseCase.invoke(
                currentLocale,
                {
                    mutableSearchHistoryElements.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                }, {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun setSearchHistoryElement(searchWithSuccess: String) {
        // The element is sent with an empty id, the typed text and the locale.
        val element = SearchInputElement("", searchWithSuccess, currentLocale)
        viewModelScope.launch {
            // Failures are swallowed. Only success posts an Event, so observers get no signal when
            // saving fails.
            setSearchHistoryUseCase.invoke(
                element,
                { mutableSetSearchHistoryElement.postValue(Event(Unit)) },
                {}
            )
        }
    }

    fun deleteSearchHistoryElements() {
        viewModelScope.launch {
            // The history for the captured language is deleted. Observers can reload it when the
            // Event arrives.
            deleteSearchHistoryElementsUseCase.invoke(
                currentLocale,
                { mutableDeleteSearchHistoryElements.postValue(Event(Unit)) },
                {}
            )
        }
    }

    fun getSearchSuggestElements(params: String) {
        viewModelScope.launch {
            // The result feeds the suggestion source of the mediator. Set sequenceToSearch first,
            // or a non-empty sequence check can send the box back to history.
            getSearchSuggestUseCase.invoke(
                params,
                {
                    mutableSearchSuggestElements.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                }, {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun getSearchGenreList() {
        viewModelScope.launch {
            // The genre list use case takes Unit as its only parameter.
            getSearchGenreListUseCase.invoke(
                Unit,
                {
                    mutableSearchGenres.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                }, {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    fun getPastEvent(assetLive: IAsset) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getLiveInfoUseCase.invoke(
                assetLive,
                {
                    mutableState.postValue(ViewState.SUCCESS)
                    // The passed asset is mutated in place. The URL and DRM token are overwritten
                    // only when the response carries them, and then that same object is posted as
                    // the selected program.
                    it.playingUrl?.let {
                        assetLive.uri = it
                    }
                    it.token?.let {
                        assetLive.drmToken = it
                    }
                    mutableSelectedProgram.postValue(assetLive)
                },
                { mutableState.postValue(ViewState.ERROR) })
        }
    }

    fun convertDpToPx(dp: Int, context: Context): Int {
        // Adding 0.5 before truncation rounds to nearest. For example, 10 dp at density 2.625
        // gives 26.25 + 0.5 = 26.75, which becomes 26 px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun sendEvent(map: Map<String, String>){
        try{
            // getValue throws NoSuchElementException when "entityType" or "searchResultId" is
            // missing. The catch below then logs it and no request is sent.
            val params = RegisterSearchEventParams(
                entityType = map.getValue("entityType"),
                searchResultId = map.getValue("searchResultId")
            )
            // launch returns at once, so errors inside the coroutine are not caught by this try.
            // The use case reports them through the error callback.
            viewModelScope.launch {
                registerEventUseCase.invoke(
                    params,
                    { Timber.d("Event Analytics ==> success") },
                    { Timber.e("Event Analytics ==> error") }
                )
            }
        } catch (exception: Exception){
            Timber.e("Event Analytics ==> Exception error=${exception.message}")
        }
    }

}
