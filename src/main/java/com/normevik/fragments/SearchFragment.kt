/*
 * Drives the search tab. Typed text asks the view model for suggestions once it has three
 * characters, and the search key or a tapped suggestion runs a text search. The filter button
 * opens a genre dialog whose choice runs a genre search. Results arrive as categories; empty ones
 * are dropped, and a no-result message shows when none remain. Picking a result logs an event and
 * either opens the info page or fetches live info, which plays only when it has a uri.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.R
import com.normevik.adapters.SearchCategoryAdapter
import com.normevik.adapters.SuggestionsAdapter
import com.normevik.databinding.FragmentSearchBinding
import com.normevik.dialogs.SearchFilterDialog
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.search.SearchByType
import com.galnevex.common.domain.search.SearchParams
import com.galnevex.core.event.EventObserver
import com.galnevex.core.usecases.GetChannelScheduleUseCase
import com.galnevex.core.viewmodels.SearchViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The search tab: live and VOD results by category for the typed text or a genre, suggestions
 * while typing; a successful text search is kept in the search history.
 */
class SearchFragment : FragmentBase<FragmentSearchBinding>() {

    private val viewModel: SearchViewModel by viewModel()
    private val getChannelScheduleUseCase: GetChannelScheduleUseCase by inject()
    /**
     * Both adapters are nulled in onDestroyView, so the null-safe calls below do nothing once the
     * view is gone.
     */
    private var categoryAdapter: SearchCategoryAdapter? = null
    private var suggestionsAdapter: SuggestionsAdapter? = null

    override fun getResourceLayout(): Int = R.layout.fragment_search

    override fun bindViewModel() {
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCheckedNavigation(R.id.search)
        // Result clicks go to openElement. The adapter gets the schedule use case and the view
        // lifecycle, so it is rebuilt with each view.
        categoryAdapter = SearchCategoryAdapter({ openElement(it) }, getChannelScheduleUseCase, clientConfigurationProvider, requireContext(), viewLifecycleOwner.lifecycle)
        suggestionsAdapter = SuggestionsAdapter { search(SearchParams(it.titleAsset)) }
        binding.searchCategoryRecycler.layoutManager = LinearLayoutManager(context)
        binding.searchCategoryRecycler.adapter = categoryAdapter
        binding.suggestionsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.suggestionsRecyclerView.adapter = suggestionsAdapter
        // Each change stores the text as sequenceToSearch. For example, "ab" clears the suggestion
        // list, while "abc" requests suggestions for it.
        binding.searchInput.doAfterTextChanged { text ->
            viewModel.sequenceToSearch = text?.toString() ?: ""
            if (viewModel.sequenceToSearch.length >= 3) viewModel.getSearchSuggestElements(viewModel.sequenceToSearch)
            else suggestionsAdapter?.setItems(emptyList())
        }
        // Returns true only for the search action, leaving other IME actions to the default
        // handling. The field's text runs as a plain text search.
        binding.searchInput.setOnEditorActionListener { input, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search(SearchParams(input.text.toString())) }
        }
        // Clearing the field goes through the text watcher above, which empties the suggestion
        // list.
        binding.cancelButton.setOnClickListener { binding.searchInput.setText("") }
        binding.searchFiltersButton.setOnClickListener { showGenres() }
        // Fetched up front so showGenres can read getSearchGenres().value. If the list has not
        // arrived yet, the dialog gets an empty list.
        viewModel.getSearchGenreList()
    }

    override fun onDestroyView() {
        categoryAdapter = null
        suggestionsAdapter = null
        super.onDestroyView()
    }

    private fun search(params: SearchParams) {
        // Suggestions are cleared first, even when the text is blank and no search follows.
        suggestionsAdapter?.setItems(emptyList())
        if (params.text.isBlank()) return
        // Only searches of type NONE go into history, so genre searches from showGenres are never
        // saved.
        if (params.searchByType == SearchByType.NONE) viewModel.setSearchHistoryElement(params.text)
        viewModel.getSearchCategories(params)
    }

    private fun showGenres() {
        // Passes the last chosen filter's id, or an empty string when none has been chosen yet.
        val dialog = SearchFilterDialog.newInstance(viewModel.getSearchGenres().value ?: emptyList(), viewModel.lastSelectedFilter?.id ?: "")
        dialog.setListener(object : SearchFilterDialog.FilterDialogListener {
            override fun onClick(filter: EpgFilter) {
                // The filter is remembered before the search, so reopening the dialog passes its
                // id.
                viewModel.lastSelectedFilter = filter
                search(SearchParams(filter.id, SearchByType.GENRE))
            }
        })
        dialog.show(childFragmentManager, "SearchFilterDialog")
    }

    /**
     * A VOD result opens its info page; a live one plays once its live info arrives.
     */
    private fun openElement(element: AbstractMediaElement) {
        // A result with a null id is sent with an empty searchResultId.
        viewModel.sendEvent(mapOf("entityType" to element.typeAsset, "searchResultId" to (element.id ?: "")))
        val asset = AbstractMediaElement.mapAbstractMediaElementToIAsset(element)
        // Anything that is not an AssetVod goes to getLiveInfo. Its answer comes back through
        // stateLiveInfo in subscribe.
        if (asset is AssetVod) navigator.goToInfoPage(asset) else viewModel.getLiveInfo(asset)
    }

    override fun subscribe() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state == ViewState.LOADING) showLoading() else hideLoading()
            if (state == ViewState.ERROR) showErrorMessage(R.string.process_error)
        }
        viewModel.getSearchSuggestElements().observe(viewLifecycleOwner) {
            // Drops suggestions that arrive after the text fell below three characters, for
            // example after deleting back to "ab".
            if (viewModel.sequenceToSearch.length >= 3) suggestionsAdapter?.setItems(it)
        }
        viewModel.getSearchCategories().observe(viewLifecycleOwner) { categories ->
            val withResults = categories.filter { it.assets.isNotEmpty() }
            categoryAdapter?.submitList(withResults)
            binding.noResultMessage.visibility = if (withResults.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.stateLiveInfo.observe(viewLifecycleOwner, EventObserver {
            // An empty uri shows not_allowed_content instead of opening the player.
            if (it.uri.isNotEmpty()) navigator.goToVideo(it) else showMessage(R.string.not_allowed_content)
        })
    }

    companion object {
        fun newInstance() = SearchFragment()
    }
}
