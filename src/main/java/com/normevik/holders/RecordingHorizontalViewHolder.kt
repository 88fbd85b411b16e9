/*
 * Binds an asset, usually a recording, into a horizontal list row and keeps the row in step with a
 * view model owned by this holder. bind resets the row through init, sets the click handler,
 * overlay and logo, and registers observers on the view model's assetRecording and
 * deletedRecording data. It then draws the item through loadRecording. loadRecording fills images,
 * title, series and lock icons, the status icon and the end-time text, and wires the options menu
 * only for AssetRecording items. The menu's protect and delete entries call the view model, and
 * its updates come back through the observers registered in bind.
 */
package com.normevik.holders

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.base.lifecyclePagination.LifecycleViewHolder
import com.normevik.databinding.HolderRecordingDeleteBinding
import com.normevik.dialogs.DeleteRecordingDialog
import com.normevik.platform.isEktGroup
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.channel.AssetRecording
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.diffInMinutesToNow
import com.galnevex.common.domain.format
import com.galnevex.common.domain.toDate
import com.galnevex.core.viewmodels.recordings.RecordingEventViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecordingHorizontalViewHolder(
  private val onItemClick: (IAsset) -> Unit,
  binding: HolderRecordingDeleteBinding,
  private val lifecycle: Lifecycle
) : LifecycleViewHolder<IAsset, HolderRecordingDeleteBinding>(binding), KoinComponent,
  LifecycleOwner {

  /**
   * Observers registered with this holder follow the lifecycle passed in, not the row's
   * attachment, which is why bind removes earlier observers before adding new ones.
   */
  override fun getLifecycle(): Lifecycle = lifecycle

  val styles: StylesUtils by inject()

  /**
   * The view model is created with the holder, not injected, and is reused for every item this
   * holder binds.
   */
  override val lifecycleViewModel: RecordingEventViewModel =
    RecordingEventViewModel()

  override fun bind(item: IAsset) {
    // Clears what loadRecording sets only when data exists, so an empty titleAsset shows no_info
    // instead of the previous item's title.
    init()
    // Restores the height because the deletedRecording observer may have set it to 0 on this
    // reused view; assigning the same params object back makes the view lay out again.
    itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    itemView.layoutParams = itemView.layoutParams

    itemView.setOnClickListener {
      this.onItemClick(item)
    }

    // Only LOGGED_ALLOWED and GUEST assets are drawn without the overlay; every other status gets
    // styles.overlayChannel() as the card foreground.
    when (item.status) {
      AssetStatus.LOGGED_ALLOWED,
      AssetStatus.GUEST -> binding.cardView.foreground = null
      else -> {
        binding.cardView.foreground = styles.overlayChannel()
      }
    }

    // One of the two logo views is hidden depending on the isEktGroup check, while both still
    // receive the image below.
    if ("gtd".isEktGroup()) {
      binding.channelImageView.visibility = View.GONE
    } else {
      binding.channelImageViewEkt.visibility = View.GONE
    }

    if (item.images.channelLogoImage.isNotEmpty()) {
      binding.channelImageView.bindImageFromUrl(item.images.channelLogoImage)
      binding.channelImageViewEkt.bindImageFromUrl(item.images.channelLogoImage)
    }

    // removeObservers drops every observer this holder owns, so a rebind does not leave an older
    // observer comparing against a previous item.
    lifecycleViewModel.assetRecording.removeObservers(this)
    lifecycleViewModel.assetRecording.observe(this, Observer {
      // The safe cast gives a null id for items that are not AssetRecording, so only recordings
      // take part in the id match.
      if (it != null && it.id == (item as? AssetRecording)?.id) {
        loadRecording(it)
      }
    })

    // Collapse the row once its recording has been deleted
    lifecycleViewModel.deletedRecording.removeObservers(this)
    lifecycleViewModel.deletedRecording.observe(this, Observer {
      if (it != null && it.id == (item as? AssetRecording)?.id) {
        // A height of 0 hides the row while it stays in the adapter.
        val params = itemView.layoutParams
        params.height = 0
        itemView.layoutParams = params
      }
    })

    // The item is drawn right away; the observer above redraws it when the view model publishes
    // this item's recording.
    loadRecording(item)
  }

  private fun loadRecording(item: IAsset) {
    if (item.images.fullscreenImage.isNotEmpty()) {
      binding.eventImageView.bindImageFromUrl(item.images.fullscreenImage)
    }
    if (item.titleAsset.isNotEmpty()) {
      binding.channelTextView.text = item.titleAsset
    }
    // Series icon, lock icon and listeners are reset before being set conditionally, so a
    // non-recording item ends with no menu and no long-click.
    binding.iconSeriesRecording.visibility = View.GONE
    if (!item.serieIDAsset.isNullOrEmpty()) {
      binding.iconSeriesRecording.visibility = View.VISIBLE
    }
    binding.iconLock.visibility = View.GONE
    binding.options.setOnClickListener(null)
    itemView.setOnLongClickListener(null)
    if (item is AssetRecording) {
      binding.iconLock.visibility = if (item.protected) View.VISIBLE else View.GONE
      binding.options.setOnClickListener {
        showPopup(
          it,
          item
        )
      }
      // A long press opens the same menu anchored to the options button, and returning true
      // consumes the event.
      itemView.setOnLongClickListener {
        showPopup(
          binding.options,
          item
        )
        true
      }

      // FAILED, DELETED and NONE get a null icon, which clears any icon left from an earlier item.
      val icon = when (item.status_2) {
        RecordingType.NEW -> {
          binding.root.resources?.getDrawable(R.drawable.ic_record_new)
        }
        RecordingType.RECORDING -> {
          binding.root.resources?.getDrawable(R.drawable.ic_recording)
        }
        RecordingType.RECORDED -> {
          binding.root.resources?.getDrawable(R.drawable.ic_recorded)
        }
        RecordingType.FAILED,
        RecordingType.DELETED,
        RecordingType.NONE -> null
      }
      // The padding value is in pixels.
      binding.channelTimeView.compoundDrawablePadding = 10
      binding.channelTimeView.setCompoundDrawablesWithIntrinsicBounds(
        icon,
        null,
        null,
        null
      )

      val timeText = when (item.status_2) {
        RecordingType.NEW -> binding.root.resources.getString(
          R.string.record_end_formatted,
          item.endDate.toDate().format("dd/MM '|' HH:mm")
        )
        RecordingType.RECORDING -> {
          // If the recording ends in 45 minutes, recording_end_formatted shows 45; if it ends in
          // 90 minutes or diffInMinutesToNow returns 0 or less, the full end date is shown as in
          // NEW.
          val diffMinutes = item.endDate.toDate().diffInMinutesToNow()
          if (diffMinutes > 0 && diffMinutes <= 60) {
            binding.root.resources.getString(
              R.string.recording_end_formatted,
              diffMinutes
            )
          } else {
            binding.root.resources.getString(
              R.string.record_end_formatted,
              item.endDate.toDate().format("dd/MM '|' HH:mm")
            )
          }
        }
        // A finished recording shows only day and month.
        RecordingType.RECORDED -> binding.root.resources.getString(
          R.string.recorded_end_formatted,
          item.endDate.toDate().format("dd/MM")
        )
        // These states get empty text, but the view below is still made visible.
        RecordingType.FAILED,
        RecordingType.DELETED,
        RecordingType.NONE -> ""
      }
      binding.channelTimeView.text = timeText
      binding.channelTimeView.visibility = View.VISIBLE
    }
    // The description is shown for every item, undoing the GONE set in init.
    binding.channelDescriptionView.visibility = View.VISIBLE
    binding.channelDescriptionView.text = item.extraInfo
  }

  /**
   * bind calls this before loadRecording, so values set here are defaults that loadRecording may
   * overwrite.
   */
  fun init() {
    styles.initAssetViewHolder(binding.eventImageView)
    binding.channelProgress.progress = 0
    binding.channelTextView.setText(R.string.no_info)
    binding.channelTimeView.visibility = View.GONE
    binding.channelDescriptionView.visibility = View.GONE
  }

  private fun showPopup(
    v: View,
    item: AssetRecording
  ) {
    val contextThemeWrapper =
      ContextThemeWrapper(v.context, R.style.PopupMenu)
    val popup = PopupMenu(contextThemeWrapper, v)
    // The first entry reads delete for RECORDED items and cancel for all other states, and it
    // always opens the delete dialog.
    val itemDelete = popup.menu.add(
      if (item.status_2 == RecordingType.RECORDED) R.string.delete_recorded else R.string.cancel_recording
    )
    // A protect or unprotect toggle is added only for recordings without a serieID in the NEW,
    // RECORDING or RECORDED state.
    if (item.serieID.isNullOrEmpty()) {
      when (item.status_2) {
        RecordingType.NEW,
        RecordingType.RECORDING,
        RecordingType.RECORDED -> {
          popup.menu.add(if (item.protected) R.string.unprotect_asset else R.string.protect_asset)
            .setOnMenuItemClickListener {
              lifecycleViewModel.protect(item)
              true
            }
        }
        else -> Unit
      }
    }
    // The view model is asked to delete only from the dialog's callback, and the dialog receives
    // the status and whether the recording belongs to a series.
    itemDelete.setOnMenuItemClickListener {
      DeleteRecordingDialog.createDialog(
        item.status_2,
        item.serieID.isNullOrEmpty().not(),
        binding.root.context
      ) {
        lifecycleViewModel.deleteRecordingEvent(item)
      }
      true
    }
    popup.show()
  }

}
