/*
 * Shows the available parental ratings as a list of radio buttons and lets the user pick one,
 * applying a pick only after ParentalRatingCheck succeeds. onViewCreated builds the list, sets the
 * toolbar and pushes IDLE into the view model. The state observer in subscribe answers IDLE by
 * calling getRatings, and the ratings observer fills the adapter and shows the message for the
 * stored or DEFAULT rating. selectedBtn keeps the checked button so a later pick can uncheck it,
 * and refreshRating checks a button and updates the info text.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.adapters.ParentalRatingAdapter
import com.normevik.databinding.FragmentParentalRatingBinding
import com.normevik.utils.ParentalRatingCheck
import com.normevik.utils.ParentalRatingUtils
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.settings.ParentalRatingTypeValues
import com.galnevex.core.viewmodels.RatingsFragmentViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ParentalRatingFragment : FragmentBase<FragmentParentalRatingBinding>(), KoinComponent {

    /**
     * The button currently shown as chosen; null until the adapter hands one back or a pick
     * succeeds.
     */
    var selectedBtn: RadioButton? = null
    private lateinit var viewAdapter: ParentalRatingAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private val viewModel by viewModel<RatingsFragmentViewModel>()
    private val preferenceService: PreferenceService by inject()

    override fun getResourceLayout(): Int =
        R.layout.fragment_parental_rating

    companion object {
        fun newInstance() = ParentalRatingFragment()
    }

    override fun bindViewModel() {
        binding.appResource = appResource
        binding.lifecycleOwner = this
    }

    private fun configureRecycler() {
        viewManager = LinearLayoutManager(context)
        // A tapped button is unchecked at once, so nothing looks chosen until ParentalRatingCheck
        // calls back; only then do the position, stored rating and checked button change. The
        // second lambda records whatever button the adapter passes, which may be null.
        viewAdapter = ParentalRatingAdapter(
        { rating, btn, pos ->
            btn.isChecked = false
            // The new rating is only applied once the parental check has passed
            ParentalRatingCheck({
                viewAdapter.pressedPosition = pos
                // The old button is unchecked before selectedBtn is replaced; swapping these two
                // lines would lose the old reference and leave two buttons checked.
                this.selectedBtn?.isChecked = false
                viewModel.setRating(rating)
                selectedBtn = btn
                refreshRating(rating.level.value, btn)
            }).checkRating(-999, true, this.requireView(), this.requireContext())
        },
        viewModel.getSelectedRating(),
        {
            selectedBtn = it
            it?.isChecked = true
        },
        null
       )

        binding.radioButtonWrapper.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter

            // The greyOpacity20 background is set only when a non-empty focus colour preference is
            // stored; null or empty leaves the list background unchanged.
            val customFocusColor =
                preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
            if(!customFocusColor.isNullOrEmpty()) {
                this.setBackgroundColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.greyOpacity20
                    )
                )
            }
        }
    }

    override fun subscribe() {
        viewModel.state?.observe(viewLifecycleOwner, Observer {
            when(it) {
                ViewState.IDLE -> {
                    viewModel.getRatings()
                }
                ViewState.ERROR -> {
                    showErrorMessage(R.string.process_error)
                }
                ViewState.LOADING -> {
                    showLoading()
                }
                else -> {}
            }
            // Every state except LOADING hides the loader, so after ERROR the message is shown and
            // the spinner is removed, and IDLE starts a load and hides it.
            if (it !is ViewState.LOADING) {
                hideLoading()
            }
        })

        viewModel.ratings?.observe(viewLifecycleOwner, Observer {
            viewAdapter.setItems(it!!.toMutableList())
            // A stored selection wins; if getSelectedRating gives null, the level of the first
            // rating with type DEFAULT is used, and if there is none the info text stays as it
            // was.
            val selected = viewModel.getSelectedRating()?.toInt()
            if (selected != null) {
                refreshRating(selected, null)
            } else {
                viewModel.ratings?.value?.find { it.type == ParentalRatingTypeValues.DEFAULT }?.level?.let {
                    refreshRating(it.value, null)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        configureRecycler()
        showViewDefaultToolbar(R.string.allowed_content)
        // Pushing IDLE is what makes the state observer call getRatings and fill the list.
        viewModel.refreshState(ViewState.IDLE)
    }

    /**
     * A null button only updates the text, which is how list reloads refresh the message without
     * forcing a button on.
     */
    private fun refreshRating(ratingSelected: Int, btn: RadioButton?) {
        btn?.isChecked = true
        binding.infoParental.text = ParentalRatingUtils.valToMessage(ratingSelected, requireContext())
    }
}
