/*
 * Shows the video-on-demand screen: a vertical list of categories drawn by VodAdapter and a row of
 * filters drawn by FilterVodAdapter. Both adapters share the activity-scoped VodFragmentViewModel.
 * onViewCreated sets that view model's state to IDLE, and the IDLE branch of the state observer
 * then requests the filters. Categories, filters and click events come back through LiveData
 * observers. Clicks are sent to the navigator according to the asset type.
 */
package com.normevik.ui.videoclub

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.R
import com.normevik.adapters.FilterVodAdapter
import com.normevik.databinding.FragmentVodBinding
import com.normevik.fragments.FragmentBase
import com.normevik.utils.bindImageFromUrl
import com.normevik.utils.ParentalRatingCheck
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.core.event.EventObserver
import com.galnevex.core.viewmodels.ViewState
import com.galnevex.core.viewmodels.videoclub.VodFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VodFragment : FragmentBase<FragmentVodBinding>() {

	companion object {
		fun newInstance(): VodFragment = VodFragment()
	}

	/**
	 * Koin's sharedViewModel scopes this instance to the host activity, so the view holders and
	 * the filter adapter work on the same object.
	 */
	private val viewModel: VodFragmentViewModel by sharedViewModel()

	/**
	 * Nullable so onDestroyView can drop it; the categories observer calls it through a safe call.
	 */
	private var viewAdapter: VodAdapter? = null
	private lateinit var viewFiltersAdapter: FilterVodAdapter

	override fun getResourceLayout(): Int =
		R.layout.fragment_vod

	/**
	 * The adapter reference and the recycler's adapter are cleared before super runs, so the
	 * recycler no longer holds the category adapter.
	 */
	override fun onDestroyView() {
		viewAdapter = null
		binding.contentMain.recyclerview.adapter = null
		super.onDestroyView()
	}

	override fun bindViewModel() {
		binding.lifecycleOwner = this
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		configureRecycler()
		configureFiltersRecycler()
		setToolbarLogo()
		setCheckedNavigation(R.id.vod)

		// Setting IDLE makes the state observer call getFiltersVod, so filters are fetched again
		// each time the view is created.
		viewModel.refreshState(ViewState.IDLE)
		changeTopBar("menu_vod")
	}

	private fun setToolbarLogo() {
		// The bundled kids logo is used only when the configuration enables it and the logged
		// profile type is exactly "Kids".
		val image =
			if (clientConfigurationProvider.hasCustomKidsLogo() && ProfileDomain.ProfileLogged.getInstance()?.type == "Kids") {
				context?.let {
					ContextCompat.getDrawable(
						it,
						R.drawable.logo_kids
					)
				}
			} else {
				val imagePath = context?.let { appResource.getImage(it.getString(R.string.toolbar)) }
				if (imagePath.isNullOrEmpty()) return
				binding.imageToolbar.toolbarLogo.bindImageFromUrl(imagePath)
				return
			}
		binding.imageToolbar.toolbarLogo.setImageDrawable(image)
	}

	override fun subscribe() {
		viewModel.state.observe(viewLifecycleOwner) {
			when (it) {
				ViewState.IDLE -> {
					if (activity != null && isAdded) {
						viewModel.getFiltersVod()
					}
				}
				ViewState.SUCCESS -> {}
				ViewState.ERROR -> showErrorMessage(R.string.process_error)
				ViewState.LOG_OUT -> {}
				ViewState.LOADING -> showLoading()
			}
			// Every state except LOADING hides the loading indicator, including IDLE and LOG_OUT.
			if (it !is ViewState.LOADING) {
				hideLoading()
			}
		}

		viewModel.categories.observe(viewLifecycleOwner) {
			viewAdapter?.submitList(it)
		}

		viewModel.filtersReadyEvent.observe(viewLifecycleOwner) {
			// An empty filter list hides the filter row, but the empty list is still passed to the
			// adapter.
			if (it.isEmpty()) {
				binding.filtersRecyclerView.visibility = View.GONE
			}

			viewFiltersAdapter.setItems(it)
		}

		// it.first is the clicked asset, and its type string chooses the navigation.
		viewModel.itemClickedEvent.observe(viewLifecycleOwner, EventObserver { it ->
			when (it.first.type) {
				"MORE" -> {
					// The "MORE" tile is matched to a category by comparing category.id with its
					// idAsset; if no category matches, nothing happens.
					val category = viewModel.categories.value?.firstOrNull { category ->
						category.id == it.first.idAsset
					}
					category?.let { vodCategory ->
						navigator.gotToMosaicView(
							vodCategory.title,
							vodCategory.id,
							vodCategory.originType
						)
					}
				}
				"VOD" -> {
					// "VOD" assets open the info page without a parental-rating check, and only
					// while the fragment still has a view.
					if (view != null && it.first is AssetVod) {
						navigator.goToInfoPage(it.first)
					}
				}
				else -> {
					// Any other type that is an AssetVod must first pass ParentalRatingCheck on
					// its rating, and the check's callback opens the info page.
					if (it.first is AssetVod) {
						val check =
							ParentalRatingCheck({ _ ->
								navigator.goToInfoPage(it.first)
							})

						view?.let { view ->
							check.checkRating(
								(it.first as AssetVod).vodInfo.rating,
								false,
								view,
								requireContext()
							)
						}
					}
				}
			}
		})
	}

	private fun configureRecycler() {
		val linearLayoutManager = LinearLayoutManager(context)
		// The fragment's lifecycle, not viewLifecycleOwner, is passed on to the row view holders
		// for their observers.
		viewAdapter = VodAdapter(viewModel, lifecycle)
		binding.contentMain.recyclerview.apply {
			setHasFixedSize(true)
			layoutManager = linearLayoutManager
			adapter = viewAdapter
		}
	}

	private fun configureFiltersRecycler() {
		// A tap on a filter reports its position to the shared view model.
		viewFiltersAdapter = FilterVodAdapter(viewModel, lifecycle) { position ->
			viewModel.setActivePosition(position)
		}
		binding.filtersRecyclerView.adapter = viewFiltersAdapter
	}
}
