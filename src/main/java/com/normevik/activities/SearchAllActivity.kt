/*
 * Drives SearchViewModel from a text field and shows its LiveData in a suggestions list and a
 * category list. Typing stores the query on the view model and asks for suggestions. The search
 * key or a tapped suggestion clears the suggestions and runs the full search. The filter dialog
 * starts a search by genre instead. A clicked result either opens its VOD page or requests live
 * info, and that live info arrives in stateLiveInfo, which starts playback.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.R
import com.normevik.adapters.SearchCategoryAdapter
import com.normevik.adapters.SuggestionsAdapter
import com.normevik.databinding.ActivitySearchAllBinding
import com.normevik.dialogs.SearchFilterDialog
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.core.event.EventObserver
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import com.galnevex.core.viewmodels.SearchViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Searches the whole catalogue (live, VOD, events) as the user types: suggestions from three
 * characters on, the results by category on the search key or a suggestion, a genre filter.
 */
class SearchAllActivity : ActivityBase<ActivitySearchAllBinding>() {

    private val viewModel: SearchViewModel by viewModel()
    private val getChannelScheduleUseCase: GetChannelScheduleUseCase by inject()
    /**
     * Both adapters are created in initializeView. An observer that used one before then would
     * throw, because they are lateinit.
     */
    private lateinit var categoryAdapter: SearchCategoryAdapter
    private lateinit var suggestionsAdapter: SuggestionsAdapter

    override fun getResourceLayout(): Int = R.layout.activity_search_all

    override fun loadTexts() {}

    override fun bindViewModel() {
        binding.appResource = appResource
        binding.lifecycleOwner = this
    }

    override fun initializeView() {
        categoryAdapter = SearchCategoryAdapter(::onItemClick, getChannelScheduleUseCase, clientProvider, this, lifecycle)
        binding.searchCategoryRecycler.apply {
            layoutManager = LinearLayoutManager(this@SearchAllActivity)
            adapter = categoryAdapter
        }
        // A tapped suggestion runs the full search with its titleAsset as the query.
        suggestionsAdapter = SuggestionsAdapter { search(it.titleAsset) }
        binding.suggestionsRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@SearchAllActivity)
            adapter = suggestionsAdapter
        }
        binding.searchInput.doAfterTextChanged {
            // The query is stored on the view model so the suggestions observer can check its
            // length. For example, "ab" clears the suggestions and "abc" requests them.
            viewModel.sequenceToSearch = it?.toString() ?: ""
            if (viewModel.sequenceToSearch.length >= 3) viewModel.getSearchSuggestElements(viewModel.sequenceToSearch)
            else suggestionsAdapter.setItems(emptyList())
        }
        binding.searchInput.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(textView.text.toString())
            // Returns true only for IME_ACTION_SEARCH, which consumes that action. Other actions
            // get the default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        // Clearing the text fires doAfterTextChanged, which empties the stored query and the
        // suggestions.
        binding.cancelButton.setOnClickListener { binding.searchInput.setText("") }
        binding.searchBackButtonToolbar.backButtonToolbar.setOnClickListener { finish() }
        binding.searchFiltersButton.setOnClickListener {
            // The dialog receives the genres loaded so far, or an empty list, and the id of the
            // last chosen filter, or "" when none was chosen.
            SearchFilterDialog.newInstance(viewModel.getSearchGenres().value ?: emptyList(), viewModel.lastSelectedFilter?.id ?: "").apply {
                setListener(object : SearchFilterDialog.FilterDialogListener {
                    override fun onClick(filter: EpgFilter) {
                        viewModel.lastSelectedFilter = filter
                        viewModel.getSearchAllByGenre(filter.id)
                    }
                })
            }.show(supportFragmentManager, "SearchFilterDialog")
        }
        // The genres are requested at start-up so the filter dialog has them when opened.
        viewModel.getSearchGenreList()
    }

    private fun search(text: String) {
        suggestionsAdapter.setItems(emptyList())
        // Blank text only clears the suggestions and starts no search.
        if (text.isNotBlank()) viewModel.getSearchAll(text)
    }

    /**
     * A VOD opens its info page; anything else is played once its live info arrives.
     */
    private fun onItemClick(element: AbstractMediaElement) {
        val asset = AbstractMediaElement.mapAbstractMediaElementToIAsset(element)
        // Only an AssetVod opens the info page; every other asset type goes through getLiveInfo.
        if (asset is AssetVod) navigator.goToInfoPage(asset) else viewModel.getLiveInfo(asset)
    }

    override fun subscribe() {
        viewModel.state.observe(this) {
            // The loader is visible only while the state is LOADING. An ERROR state also shows the
            // process error message.
            if (it == ViewState.LOADING) showLoading() else hideLoading()
            if (it == ViewState.ERROR) showErrorMessage(R.string.process_error)
        }
        viewModel.getSearchSuggestElements().observe(this) {
            // Suggestions that arrive after the query has dropped below three characters are
            // ignored, so cleared suggestions do not come back.
            if (viewModel.sequenceToSearch.length >= 3) suggestionsAdapter.setItems(it)
        }
        viewModel.getSearchCategories().observe(this) { categories ->
            val found = categories.filter { it.assets.isNotEmpty() }
            categoryAdapter.submitList(found)
            binding.noResultMessage.visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.stateLiveInfo.observe(this, EventObserver {
            // An empty uri shows the not-allowed message instead of opening the player.
            if (it.uri.isNotEmpty()) navigator.goToVideo(it) else showMessage(R.string.not_allowed_content)
        })
    }

    companion object {
        fun getIntent(context: Context) = Intent(context, SearchAllActivity::class.java)
    }
}
