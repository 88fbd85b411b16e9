/*
 * Binds one DeviceItem into a device list row: the name, an icon chosen by device type, and a
 * right-hand action that depends on whether the row is the current device, on client configuration
 * and on the device type. For enterprise accounts with editable names, the row switches to an
 * editable title. Editing reveals a confirm icon that reports the new name through the same click
 * callback used for removal. bind clears the previous row's text watcher before refilling views,
 * and setupNormalView sets the action views first so the edit branch can override their
 * visibility.
 */
package com.normevik.holders

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.normevik.R
import com.normevik.databinding.HolderDeviceBinding
import com.normevik.platform.BaseViewHolder
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.cms.DevicesTypes
import com.galnevex.common.domain.device.DeviceItem

class DeviceViewHolder(
    private val onItemClick: (item: DeviceItem) -> Unit,
    private val preferenceService: PreferenceService,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val binding: HolderDeviceBinding,
    private val isDetailed: Boolean
) : BaseViewHolder<DeviceItem>(binding.root) {

    /**
     * Read once when the holder is created, so a later change to the account type does not affect
     * this holder.
     */
    private var isEnterprise: Boolean

    /**
     * Kept so the next bind can detach it; otherwise setText on a reused holder would run the old
     * watcher for the previous item.
     */
    private var textWatcher: TextWatcher? = null

    init {
        isEnterprise =
            preferenceService.getPreference(PreferenceService.ACCOUNT_TYPE) == "Empresas"
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: DeviceItem) {
        binding.apply {
            val ctx = containerView.context
            val drawable = ContextCompat.getDrawable(ctx, R.drawable.ic_delete_red)
            // 20 dp at density 2.0 gives (20 * 2 + 0.5).toInt() = 40 px, used as the square bounds
            // of the delete icon.
            val drawableSize = convertDpToPx(20, ctx)
            drawable?.setBounds(0, 0, drawableSize, drawableSize)
            deviceTitle.text = item.name
            // Removal must come before setText, or the old watcher would set editing on the
            // previous item and show its confirm icon.
            textWatcher?.let { deviceTitleEditable.removeTextChangedListener(it) }
            textWatcher = null
            deviceTitleEditable.setText(item.name)
            deviceIcon.setImageResource(mapTypeToDrawable(item.type))

            setupNormalView(item, ctx, drawable)
        }
    }

    private fun HolderDeviceBinding.setupNormalView(
        item: DeviceItem,
        ctx: Context,
        drawable: Drawable?
    ) {
        // Hides the editable title, but the edit branch below can make it visible again.
        if (isDetailed) {
            setupDetailedView(item)
        }
        if (checkCurrentDevice(item)) {
            deviceAction.visibility = View.VISIBLE
            deviceRemoveIcon.visibility = View.GONE
            deviceAction.text = ctx.getString(R.string.current_session)
            // Empty listeners replace any listener left by a previous item on this reused view, so
            // the current session cannot be removed.
            deviceAction.setOnClickListener { }
            containerAction.setOnClickListener { }
            deviceAction.setTextColor(ctx.resources.getColor(R.color.lightTextColor))
        } else {
            containerAction.setOnClickListener { onItemClick.invoke(item) }
            // The icon form of removal is never used for set-top boxes, which fall through to the
            // branch with no action.
            if (clientConfigurationProvider.hasDeleteDeviceIcon() && item.type != DevicesTypes.DEVICE_SET_TOP_BOX) {
                deviceAction.visibility = View.GONE
                deviceRemoveIcon.visibility = View.VISIBLE
                deviceRemoveIcon.setImageDrawable(drawable)
            } else {
                deviceRemoveIcon.visibility = View.GONE
                if (item.type == DevicesTypes.DEVICE_SET_TOP_BOX) {
                    deviceAction.visibility = View.GONE
                    deviceAction.text = ""
                    deviceAction.setOnClickListener { }
                } else {
                    deviceAction.visibility = View.VISIBLE
                    deviceAction.text = ctx.getString(R.string.remove)
                    deviceAction.setTextColor(ctx.resources.getColor(R.color.red))
                }
            }

        }


        // Runs after the action setup and overrides it: the remove icon becomes a confirm button,
        // hidden until the text changes.
        if (clientConfigurationProvider.hasEditableDeviceNames() && isEnterprise && item.editable) {
            deviceTitle.visibility = View.GONE
            deviceTitleEditable.visibility = View.VISIBLE
            deviceAction.visibility = View.GONE
            deviceRemoveIcon.visibility = View.GONE
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    item.editing = true
                    deviceRemoveIcon.visibility = View.VISIBLE
                }

            }
            textWatcher = watcher
            deviceTitleEditable.addTextChangedListener(watcher)
            deviceRemoveIcon.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_confirm))
            item.color?.let { deviceRemoveIcon.colorFilter = it }
            // The callback runs while editing is still true and newName is set. Only afterwards
            // are editing cleared and name replaced, so the callback can tell a rename from a
            // removal.
            deviceRemoveIcon.setOnClickListener {
                item.newName = deviceTitleEditable.text.toString()
                onItemClick.invoke(item)
                item.editing = false
                deviceRemoveIcon.visibility = View.GONE
                item.name = item.newName
            }
        } else {
            // Restores the plain title because the holder may previously have shown an editable
            // row.
            deviceTitle.visibility = View.VISIBLE
            deviceTitleEditable.visibility = View.GONE
        }

    }

    private fun HolderDeviceBinding.setupDetailedView(item: DeviceItem) {
        deviceTitleEditable.visibility = View.GONE
        // The date text is only replaced when parserDate is present, but the view is shown either
        // way.
        item.parserDate?.let {
            activatedDate.text = containerView.resources.getString(
                R.string.activated_at,
                it
            )
        }
        activatedDate.visibility = View.VISIBLE
    }

    @DrawableRes
    private fun mapTypeToDrawable(type: String?): Int {
        // Null or unrecognised types fall back to the mobile icon.
        return when (type) {
            DevicesTypes.DEVICE_MOBILE -> R.drawable.ic_device_mobile
            DevicesTypes.DEVICE_WEB -> R.drawable.ic_device_laptop
            DevicesTypes.DEVICE_ANDROID_TV, DevicesTypes.DEVICE_TV -> R.drawable.ic_device_tv
            DevicesTypes.DEVICE_TABLET -> R.drawable.ic_device_tablet
            else -> R.drawable.ic_device_mobile
        }
    }

    private fun checkCurrentDevice(device: DeviceItem): Boolean {
        // Falls back to the system Android ID when no current device is stored
        val currentDeviceId = try {
            preferenceService.getPreference(PreferenceService.CURRENT_DEVICE) ?: Settings.Secure.getString(
                containerView.context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (ex: Exception) {
            ""
        }
        // Compares ignoring case, so "ABC" matches "abc".
        return currentDeviceId.equals(device.externalId, true)
    }

    private fun convertDpToPx(dp: Int, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 20 dp at density 1.33
        // gives 27.1, which becomes 27.
        return (dp * scale + 0.5f).toInt()
    }
}
