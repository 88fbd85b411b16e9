/*
 * Shows one channel's program guide as a horizontally scrolling row of events for the day that
 * dayDifference selects. bind gives the view model a new coroutine scope, installs a fresh adapter
 * holding a single placeholder program, and starts observing the view model's program list.
 * onAttach then clears the adapter and asks the view model for that day's events. Each update is
 * tagged with the channel's url and id, shown in the row and stored on the asset. bind must run
 * before onAttach or onDetach, because both use lateinit fields that only bind sets.
 */
package com.normevik.holders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.adapters.EventEpgAdapter
import com.normevik.common.ui.HorizontalRecyclerView
import com.normevik.databinding.HolderEpgProgramsBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.core.viewmodels.EpgChannelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EpgViewHolder(
    val binding: HolderEpgProgramsBinding,
    private var dayDifference: Int,
    private val onItemClick: (AssetLive, Program) -> Unit,
    private val onLongClick: (Program) -> Unit,
    private val touchListener: RecyclerView.SimpleOnItemTouchListener,
    private val onRowAppearing: (HorizontalRecyclerView) -> Unit,
    private val onRowDisappearing: (HorizontalRecyclerView) -> Unit,
    private val lifecycle: Lifecycle
) : BaseViewHolder<AssetLive>(binding.root), KoinComponent, LifecycleOwner {

    override fun getLifecycle(): Lifecycle = lifecycle

    private val viewModel: EpgChannelViewModel by inject()
    private lateinit var eventAdapter: EventEpgAdapter
    val clientConfigurationProvider: ClientConfigurationProvider by inject()
    val styles: StylesUtils by inject()
    private var assetLive: AssetLive? = null
    private lateinit var mainScope: CoroutineScope
    /**
     * Set to true after the first program update and never reset, so onRowAppearing fires only
     * once for the life of this holder.
     */
    private var hasScrolled = false

    private lateinit var lifecycleRegistry: LifecycleRegistry

    override fun bind(item: AssetLive) {
        // A new scope is needed on every bind because onDetach cancels the previous one, and a
        // cancelled scope cannot start new coroutines.
        mainScope = MainScope()
        viewModel.setScope(mainScope)
        assetLive = item
        val eventLayoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        // The click lambda captures this bind's item, so each tapped program reaches onItemClick
        // paired with its channel.
        eventAdapter = EventEpgAdapter(binding.root.context, dayDifference, { onItemClick(item, it) }, onLongClick)
        // Visibility is changed only when this configuration is on; otherwise the overlay keeps
        // whatever state an earlier bind left.
        if (clientConfigurationProvider.overlayOnChannelsNotSubscribed()) {
            binding.epgChannelProgramsOverlay.visibility =
                if (item.assetStatus == AssetStatus.LOGGED_NOT_ALLOWED) View.VISIBLE else View.GONE
        }
        with(binding.epgChannelPrograms) {
            // Drops scroll listeners left from an earlier binding of this recycled row.
            clearOnScrollListeners()
            layoutManager = eventLayoutManager
            adapter = eventAdapter
            addOnItemTouchListener(touchListener)
        }
        // set default message
        val message =
            containerView.context.applicationContext?.resources?.getString(R.string.no_info) ?: ""
        val startTime = DateUtils.restartDay(DateUtils.getCalendarFromCurrent(dayDifference)).timeInMillis
        val endTime = DateUtils.setLastDateOfDay(DateUtils.getCalendarFromCurrent(dayDifference)).timeInMillis
        // The placeholder carries the no-info text and spans the selected day, so the row is not
        // empty before events arrive.
        val program = Program("", message, "", startTime, endTime, "", ImageResources(), 0, false, emptyList(), emptyList())
        eventAdapter.setItems(mutableListOf(program))

        // The registry is rebuilt on every bind at INITIALIZED; onAttach moves it to RESUMED and
        // onDetach moves it to DESTROYED.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED

        val focusColor = ConfigurationProviderInstance.preferenceService.getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE)
        if(!focusColor.isNullOrEmpty()) {
            Color.parseColor("#"+focusColor)
            binding.epgChannelPrograms.background = GradientDrawable()
            binding.epgChannelPrograms.setBackgroundColor(Color.BLACK)
        }

        subscribe()
    }

    /**
     * The hit test uses the row's vertical middle, so only the x position decides which event is
     * chosen. Nothing happens if no child lies under that point or the child is not an
     * EpgEventViewHolder.
     */
    fun clickTo(eventX: Float, isLong: Boolean) {
        binding.epgChannelPrograms.findChildViewUnder(eventX, binding.epgChannelPrograms.height / 2.0f)?.let { view ->
            val vh = binding.epgChannelPrograms.findContainingViewHolder(view) as? EpgEventViewHolder
            vh?.let { eventHolder ->
                if (isLong)
                    eventHolder.longClick()
                else
                    eventHolder.simpleClick()
            }
        }
    }

    /**
     * Only stores the value; events are not reloaded until the next bind or onAttach.
     */
    fun setDay(newDay: Int) {
        dayDifference = newDay
    }

    fun onAttach() {
        assetLive?.let {
            // Cleared before the request so that events from another day are not shown while the
            // new ones load.
            eventAdapter.items.clear()
            val start = DateUtils.restartDay(DateUtils.getCalendarFromCurrent(dayDifference)).timeInMillis
            val end = DateUtils.setLastDateOfDay(DateUtils.getCalendarFromCurrent(dayDifference)).timeInMillis
            // A channel with no id is requested with an empty string.
            viewModel.getEvents(start, end, it.id ?: "", dayDifference)
        }
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    fun onDetach() {
        // Stops work running in the scope that bind gave the view model.
        mainScope.cancel()
        binding.epgChannelPrograms.clearOnScrollListeners()
        onRowDisappearing(binding.epgChannelPrograms)
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    fun subscribe() {
        // Observation follows the lifecycle passed to the constructor, not lifecycleRegistry, so
        // the states set in onAttach and onDetach do not start or stop these updates. The last
        // bind's observer is removed first, so a rebind does not add another.
        viewModel.programs.removeObservers(this)
        viewModel.programs.observe(this) { response: List<Program> ->
            response.forEach { program ->
                program.urlChannel = assetLive?.url ?: ""
                program.channelId = assetLive?.id ?: ""
            }
            // Replaces the placeholder, or the earlier list, with the received events.
            eventAdapter.setItems(response)
            assetLive?.events = response
            if (!hasScrolled) {
                onRowAppearing(binding.epgChannelPrograms)
            }
            hasScrolled = true
        }
    }
}
