/*
 * Shows a settings screen as a vertical list of up to five rows: three nested lists of recordings,
 * a pie chart of recording quota, and a delete-all button. TYPES_ARRAY holds the row order and
 * drives the item count, the view type and the binding. Each list row and the quota row fetch
 * their own data on the main thread when bound, and callback-based use cases are turned into
 * suspending calls with suspendCoroutine. A row whose fetch fails, or for two of the three list
 * kinds whose list comes back empty, removes its own entry and triggers a full rebind, and reset
 * puts every row back.
 */
package com.normevik.adapters

import android.graphics.Color.TRANSPARENT
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.normevik.R
import com.normevik.databinding.ItemRecordingSettingsQuotaBinding
import com.normevik.databinding.ItemRecordingsDeleteAllButtonBinding
import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.quota.Quota
import com.galnevex.common.domain.quota.QuotaUsage
import com.galnevex.common.domain.settings.RecordingSettingType
import com.galnevex.core.usecases.GetRecordingQuotaUseCase
import com.galnevex.core.usecases.GetRecordingsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Acts as its own CoroutineScope so holders can launch fetches from bind. onItemClick is handed to
 * every nested list, and deleteAll is run by the button row.
 */
class RecordingSettingsAdapter(
    private val getRecordingsUseCase: GetRecordingsUseCase,
    private val getRecordingQuotaUseCase: GetRecordingQuotaUseCase,
    private val onItemClick: (IAsset) -> Unit,
    private val deleteAll: () -> Unit,
    private val lifecycle: Lifecycle
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_DEFAULT = 0
        private const val VIEW_TYPE_QUOTA = 1
        private const val VIEW_TYPE_BUTTON = 2
    }

    /**
     * Rows in display order. Holders remove entries at runtime, so positions shift, and each
     * removal is followed by notifyDataSetChanged so RecyclerView sees the new count.
     */
    private val TYPES_ARRAY: MutableList<RecordingSettingType> = mutableListOf(
        RecordingSettingType.RECORD_NEW,
        RecordingSettingType.RECORD_PROGRAM,
        RecordingSettingType.RECORD_RECORDED,
        RecordingSettingType.RECORD_QUOTA,
        RecordingSettingType.DELETE_ALL
    )
    /**
     * A plain Job plus the main dispatcher. Coroutines launched by the holders resume on the UI
     * thread, so they can touch views directly, and this Job is the parent of all of them.
     */
    override val coroutineContext: CoroutineContext = Job().plus(Dispatchers.Main)

    /**
     * Restores all five rows and rebinds, so sections removed earlier are requested again.
     */
    fun reset() {
        TYPES_ARRAY.clear()
        TYPES_ARRAY.addAll(
            mutableListOf(
                RecordingSettingType.RECORD_NEW,
                RecordingSettingType.RECORD_PROGRAM,
                RecordingSettingType.RECORD_RECORDED,
                RecordingSettingType.RECORD_QUOTA,
                RecordingSettingType.DELETE_ALL
            )
        )
        // A full refresh is needed because the count may grow from any smaller size back to five.
        notifyDataSetChanged()
    }

    /**
     * With the full list, position 3 maps to the quota row and position 4 to the button. After
     * RECORD_PROGRAM is removed, those rows move to positions 2 and 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            TYPES_ARRAY[position] == RecordingSettingType.RECORD_QUOTA -> VIEW_TYPE_QUOTA
            TYPES_ARRAY[position] == RecordingSettingType.DELETE_ALL -> VIEW_TYPE_BUTTON
            else -> VIEW_TYPE_DEFAULT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_QUOTA -> QuotaHolder(
                ItemRecordingSettingsQuotaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            VIEW_TYPE_BUTTON -> DeleteAllHolder(
                ItemRecordingsDeleteAllButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> DefaultHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_nested, parent, false))
        }
    }

    /**
     * Reads the type at the holder's current adapter position. The quota and button rows need no
     * per-position data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DefaultHolder -> holder.bind(TYPES_ARRAY[holder.adapterPosition])
            is QuotaHolder -> holder.bind()
            is DeleteAllHolder -> holder.bind()
        }
    }

    override fun getItemCount(): Int = TYPES_ARRAY.size

    inner class DefaultHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The fetch started by the last bind, kept so that rebinding a recycled holder can cancel
         * it before starting another.
         */
        private var job: Job? = null

        fun bind(type: RecordingSettingType) {
            // Cancelling only marks the old coroutine inactive. suspendCoroutine does not react to
            // cancellation, so the old fetch still completes, and the isActive checks below keep
            // its result away from this holder's reused views.
            job?.cancel()
            val nestedTitle: TextView = view.findViewById(R.id.nested_title)
            nestedTitle.visibility = View.GONE
            val nestedRecycler: RecyclerView = view.findViewById(R.id.nested_view)
            // Every bind creates a new layout manager and inner adapter, so a recycled view never
            // shows the previous row's items.
            nestedRecycler.layoutManager = LinearLayoutManager(view.context)
            val innerAdapter = RecordingWithoutPaginationAdapter(onItemClick, lifecycle)
            nestedRecycler.adapter = innerAdapter

            when (type) {
                RecordingSettingType.RECORD_NEW -> job = launch {
                    try {
                        // Suspend until the use case reports success or failure
                        val response = suspendCoroutine<PaginableList<IAsset>> { cont ->
                            getRecordingsUseCase.recordNew({ cont.resume(it) }, { cont.resumeWithException(it) })
                        }
                        // A result that arrives after this holder was rebound is dropped here.
                        if (!isActive) return@launch
                        // Unlike the other two lists, this row keeps its title even when the list
                        // is empty. Items are only replaced when there is data.
                        nestedTitle.visibility = View.VISIBLE
                        nestedTitle.setText(R.string.record_new)
                        if (response.data.isNotEmpty())
                            innerAdapter.items = response.data
                    } catch (e: Exception) {
                        if (!isActive) return@launch
                        // On failure the row removes itself. notifyDataSetChanged then rebinds
                        // every remaining row, which cancels and restarts their fetches as well.
                        TYPES_ARRAY.remove(RecordingSettingType.RECORD_NEW)
                        notifyDataSetChanged()
                    }
                }
                RecordingSettingType.RECORD_PROGRAM -> job = launch {
                    try {
                        val response = suspendCoroutine<PaginableList<IAsset>> { cont ->
                            getRecordingsUseCase.recordProgram({ cont.resume(it) }, { cont.resumeWithException(it) })
                        }
                        if (!isActive) return@launch
                        // An empty result removes this row, just as a failure does.
                        if (response.data.isNotEmpty()) {
                            nestedTitle.visibility = View.VISIBLE
                            nestedTitle.setText(R.string.record_program)
                            innerAdapter.items = response.data
                        } else {
                            TYPES_ARRAY.remove(RecordingSettingType.RECORD_PROGRAM)
                            notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                        if (!isActive) return@launch
                        TYPES_ARRAY.remove(RecordingSettingType.RECORD_PROGRAM)
                        notifyDataSetChanged()
                    }
                }
                RecordingSettingType.RECORD_RECORDED -> job = launch {
                    try {
                        val response = suspendCoroutine<PaginableList<IAsset>> { cont ->
                            getRecordingsUseCase.recordRecorded({ cont.resume(it) }, { cont.resumeWithException(it) })
                        }
                        if (!isActive) return@launch
                        if (response.data.isNotEmpty()) {
                            nestedTitle.visibility = View.VISIBLE
                            nestedTitle.setText(R.string.record_recorded)
                            innerAdapter.items = response.data
                        } else {
                            TYPES_ARRAY.remove(RecordingSettingType.RECORD_RECORDED)
                            notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                        if (!isActive) return@launch
                        TYPES_ARRAY.remove(RecordingSettingType.RECORD_RECORDED)
                        notifyDataSetChanged()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Binds the quota row: prepares the chart, then fetches the quota and draws it. If the fetch
     * fails, the row is removed instead.
     */
    inner class QuotaHolder(private val binding: ItemRecordingSettingsQuotaBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            configurePieChart()
            // Launched in the adapter scope without keeping the Job. The quota is drawn as soon as
            // the callback resumes the coroutine.
            launch {
                try {
                    val response = suspendCoroutine<Quota> { cont ->
                        getRecordingQuotaUseCase.execute(
                            success = { cont.resume(it) },
                            failure = { cont.resumeWithException(it) }
                        )
                    }
                    drawQuota(response.usage)
                } catch (e: Exception) {
                    // A failed quota fetch drops the row's type, so the chart row disappears on
                    // the rebind that follows.
                    TYPES_ARRAY.remove(RecordingSettingType.RECORD_QUOTA)
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Sets up a hollow donut with no description, legend, entry labels or touch handling, so
         * only the two coloured slices show. drawQuota fills storageRecycler to serve as the
         * legend.
         */
        private fun configurePieChart() {
            with(binding.pieChart) {
                setDrawSlicesUnderHole(false)
                isDrawHoleEnabled = true
                description.isEnabled = false
                setHoleColor(TRANSPARENT)
                legend.isEnabled = false
                setTouchEnabled(false)
                holeRadius = 50f
                setDrawEntryLabels(false)
                setTransparentCircleAlpha(0)
                transparentCircleRadius = 0f
            }
        }

        private fun drawQuota(quota: QuotaUsage) {
            // The layout is made visible only once there is data to draw.
            binding.parentLayout.visibility = View.VISIBLE
            val quotaAvailable = quota.remainder
            val totalQuota = quota.quotaTotal
            // Both figures are divided by 60, and the used figure is derived from them. For
            // example, a total of 600 and a remainder of 180 give 10 and 3, so used is 7.
            val totalQuotaHours = totalQuota / 60
            val availableQuotaHours = quotaAvailable / 60
            val usedQuotaHours = totalQuotaHours - availableQuotaHours
            // Slice order is used, then available, matching the order of the colors list below.
            val entries = mutableListOf(
                PieEntry(usedQuotaHours.toFloat(), binding.root.resources.getString(R.string.quota_usage, usedQuotaHours)),
                PieEntry(availableQuotaHours.toFloat(), binding.root.resources.getString(R.string.quota_remainder, availableQuotaHours))
            )
            // Empty label, because the chart's own legend is disabled.
            val dataSet = PieDataSet(entries, "").apply {
                setDrawIcons(false)
                sliceSpace = 3f
                isHighlightEnabled = false
                setDrawValues(false)
            }
            // Accent colour for the used slice and grey for the available slice.
            val colors = listOf(binding.root.resources.getColor(R.color.colorAccent), binding.root.resources.getColor(R.color.grey))
            dataSet.colors = colors
            val data = PieData(dataSet).apply {
                setDrawValues(false)
                isHighlightEnabled = false
            }
            binding.pieChart.data = data
            with(binding.storageRecycler) {
                val adapter = PieChartLegendAdapter()
                val allEntries: MutableList<PieEntry> = entries.toMutableList()
                // The legend list gets an extra row at the front for the total, paired with a null
                // colour, while the pie keeps only two slices. In the example above the legend
                // reads total 10, used 7, available 3. zip pairs each label with the colour at the
                // same index, and both lists have three items.
                allEntries.add(0, PieEntry(totalQuotaHours.toFloat(), binding.root.resources.getString(R.string.quota_min_available, totalQuotaHours)))
                val allColors: MutableList<Int?> = colors.toMutableList()
                allColors.add(0, null)
                adapter.items = allEntries.zip(allColors).map {
                    Pair(it.first.label, it.second)
                }.toMutableList()
                this.adapter = adapter
            }
            // Forces the chart to redraw with the new data.
            binding.pieChart.invalidate()
        }

    }

    /**
     * The button row only forwards clicks to the deleteAll callback. Rebinding replaces the
     * listener rather than adding another.
     */
    inner class DeleteAllHolder(private val binding: ItemRecordingsDeleteAllButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.button.setOnClickListener { deleteAll() }
        }

    }

}
