package com.normevik.styles

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayout
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.skin.UISkinMobileManager
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.styles.AppResource

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import kotlin.math.roundToInt

/**
 * Supplies the app's view styling. Each method reads colour keys from string resources, resolves
 * them through appResource.getColor, and then builds drawables or sets colours on the views it is
 * given. Theme differences come from stylesConfig, which a subclass can replace because it is
 * open. The deprecation suppression covers calls such as Drawable.setColorFilter(Int,
 * PorterDuff.Mode). Every getColor result is forced with !!, so a key that appResource cannot
 * resolve throws NullPointerException at the call site.
 */
@Suppress("DEPRECATION")
abstract class DefaultStyles(private val context: Context, private val appResource: AppResource) : StylesUtils, KoinComponent {

    /**
     * Every method reads this property rather than caching its fields, so each call sees a
     * subclass's override.
     */
    open val stylesConfig = StylesConfig()
    /**
     * Koin resolves this lazily on first access. Only the image placeholder methods touch it, and
     * only when no default image URL is configured.
     */
    private val skinManager: UISkinMobileManager by inject()

    /**
     * Alpha values on the 0–255 scale: 255, 204, 153 and 102 are 100%, 80%, 60% and 40% of 255.
     */
    val opacity100 = 255
    val opacity80 = 204
    val opacity60 = 153
    val opacity40 = 102

    /**
     * StateListDrawable returns the first entry whose state set matches, so pressed must come
     * before enabled, or a pressed enabled button would show the enabled shape. The wildcard comes
     * last and catches everything else, which here means disabled and not pressed.
     */
    override fun applyButtonStyle(button: Button) {
        val cornerRadius = stylesConfig.cornerRadius

        val enabled = GradientDrawable()
        // The R.string entries hold colour keys, not colours: getString turns the id into the key
        // that appResource resolves.
        enabled.setColor(appResource.getColor(context.getString(R.string.colorAccent))!!)
        enabled.cornerRadius = cornerRadius

        val pressed = GradientDrawable()
        pressed.setColor(appResource.getColor(context.getString(R.string.colorAccentOpacity03))!!)
        pressed.cornerRadius = cornerRadius

        val disabled = GradientDrawable()
        disabled.setStroke(1, appResource.getColor(context.getString(R.string.colorDisabled))!!)
        disabled.setColor(appResource.getColor(context.getString(R.string.colorPrimaryTransparent))!!)
        disabled.cornerRadius = cornerRadius

        val states = StateListDrawable()
        states.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        states.addState(intArrayOf(android.R.attr.state_enabled), enabled)
        states.addState(StateSet.WILD_CARD, disabled)

        button.background = states
    }

    /**
     * There are only two states, pressed and the wildcard, so an idle enabled button shows the
     * same white-stroked transparent shape as a disabled one.
     */
    override fun applyButtonTransparentStyle(button: Button) {
        val cornerRadius = stylesConfig.cornerRadius


        val pressed = GradientDrawable()
        pressed.setStroke(1, appResource.getColor(context.getString(R.string.white))!!)
        pressed.setColor(appResource.getColor(context.getString(R.string.colorAccentOpacity03))!!)
        pressed.cornerRadius = cornerRadius


        val disabled = GradientDrawable()
        disabled.setStroke(1, appResource.getColor(context.getString(R.string.white))!!)
        disabled.setColor(appResource.getColor(context.getString(R.string.colorPrimaryTransparent))!!)
        disabled.cornerRadius = cornerRadius

        val states = StateListDrawable()
        states.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        states.addState(StateSet.WILD_CARD, disabled)

        button.background = states
    }

    /**
     * Paints the window's root view, so the colour shows behind any layout that leaves its own
     * background transparent.
     */
    override fun applyBackgroundActivity(window: Window) :Unit {
        window.decorView.setBackgroundColor(appResource.getColor(context.getString(R.string.colorPrimary))!!)
    }

    override fun applyBackgroundDialog(backgroundLayout: LinearLayout, layoutTitle: LinearLayout, title: TextView) {
        backgroundLayout.setBackgroundColor(appResource.getColor(context.getString(R.string.dialog_background))!!)
        // obtainTitleBackgroundColorDialog returns a string resource id, so it goes through
        // getString like the R.string ids. The title text view gets the same colour as its bar, so
        // the two read as one block.
        layoutTitle.setBackgroundColor(appResource.getColor(context.getString(obtainTitleBackgroundColorDialog()))!!)
        title.setBackgroundColor(appResource.getColor(context.getString(obtainTitleBackgroundColorDialog()))!!)
    }

    override fun obtainTitleBackgroundColorDialog(): Int {
       return stylesConfig.colorLayoutTitle
    }

    /**
     * Both layers get the same 4-pixel top and bottom insets, so the second colour is drawn over
     * the first within identical bounds.
     */
    private fun backgroundHolderColor(backgroundColor: Int, borderColor: Int): LayerDrawable {
        val colorBg = ColorDrawable(borderColor )
        val colorSelected = ColorDrawable(backgroundColor)
        return LayerDrawable(arrayOf(colorBg, colorSelected)).apply {
            setLayerInset(0, 0,4,0,4)
            setLayerInset(1,0,4,0,4)
        }
    }

    /**
     * backgroundPrimaryColor also switches the constraint and radio-button styles below to their
     * resource-backed variants.
     */
    override fun isBackgroundAccentColorEnabled() = stylesConfig.backgroundPrimaryColor

    override fun applyStyleConstraintSelected(layout: ConstraintLayout) {
        if(stylesConfig.backgroundPrimaryColor) layout.setBackgroundResource(R.drawable.background_language_selected)
    }

    override fun applyStyleConstraintDefault(layout: ConstraintLayout) {
        if(stylesConfig.backgroundPrimaryColor) layout.setBackgroundResource(R.drawable.background_language)
    }

     override fun applyStyleRadioButton(radio_button: RadioButton) {
         // The arguments are string resource ids for colour keys. alternativeColorRadioButton only
         // picks which key colours the checked state, and this list is used only when
         // backgroundPrimaryColor is false.
         val colorStateRadioButton: ColorStateList = if(stylesConfig.alternativeColorRadioButton) {
             colorStateChecked(R.string.lightTextColor, R.string.bottomBarUnderlineColor)
         } else {
             colorStateChecked(R.string.lightTextColor, R.string.colorAccent)
         }

        if (stylesConfig.backgroundPrimaryColor) {
            radio_button.setBackgroundResource(R.drawable.checkbox_selector)
            radio_button.setTextColor(appResource.getColor(context.getString(R.string.lightTextColor))!!)
            // This assignment replaces the checkbox_selector background set just above, so the
            // view keeps the grey ColorDrawable.
            radio_button.background = ColorDrawable(appResource.getColor(context.getString(R.string.greyOpacity20))!!)
        } else {
            radio_button.buttonTintList = colorStateRadioButton
            radio_button.setTextColor(colorStateRadioButton)
        }
    }

    /**
     * color is a hex string without the leading '#', for example "FF8800" becomes "#FF8800".
     * Color.parseColor throws IllegalArgumentException if the result is not valid 6- or 8-digit
     * hex.
     */
    override fun applyStyleRadioButtonEnterprise(radio_button: RadioButton, color:String) {
        val colorStateRadioButton = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked), // checked
                intArrayOf(-android.R.attr.state_checked), // unchecked
            ),
            intArrayOf(
                Color.parseColor("#$color"),     // checked
                appResource.getColor(context.getString(R.string.lightTextColor))!!  // unchecked
            )
        )
        radio_button.buttonTintList = colorStateRadioButton
        radio_button.setTextColor(colorStateRadioButton)
    }

    /**
     * Despite their names, both parameters are string resource ids naming colour keys. The two
     * state specs are mutually exclusive, so their order does not change which colour a view gets.
     */
    override fun colorStateChecked(defaultColor: Int, selectedColor: Int) = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked),
        ),
        intArrayOf(
            appResource.getColor(context.getString(defaultColor))!!,
            appResource.getColor(context.getString(selectedColor))!!
        )
    )

    /**
     * The filled, blank and KO digit boxes share one layout and differ only in the colour passed
     * to drawableParentalDigitsGeneric.
     */
    override fun drawableParentalDigitsFilled(): LayerDrawable {
        val color = appResource.getColor(context.getString(R.string.colorAccent))!!
        return drawableParentalDigitsGeneric(color)
    }

    override fun drawableParentalDigitsFilledEnterprise(color: Int): LayerDrawable {
        return drawableParentalDigitsGeneric(color)
    }

    override fun drawableParentalDigitsBlank(): LayerDrawable {
        val color = appResource.getColor(context.getString(R.string.white))!!
        return drawableParentalDigitsGeneric(color)
    }

    override fun drawableParentalDigitsKO(): LayerDrawable {
        val color = appResource.getColor(context.getString(R.string.red))!!
        return drawableParentalDigitsGeneric(color)
    }

    /**
     * Layer 0 is inset 8 px on the left, top and right but 0 at the bottom. Layer 1 has the same
     * insets plus 8 px at the bottom and is drawn on top in the dialog background colour. The
     * result is a box that blends with the dialog and shows the given colour only as an 8 px strip
     * along its bottom edge.
     */
    override fun drawableParentalDigitsGeneric(colorAccent: Int): LayerDrawable {
        val colorBg = ColorDrawable(colorAccent)
        val colorSelected = ColorDrawable(appResource.getColor(context.getString(R.string.dialog_background))!!)
        return LayerDrawable(arrayOf(colorBg, colorSelected)).apply {
            setLayerInset(0, 8,8,8,0)
            setLayerInset(1,8,8,8,8)
        }
    }

    /**
     * Alpha applies to the whole drawable: opacity60 draws the success colour at 153/255, about
     * 60% opaque. stylesConfig.colorSuccess is a string resource id, like the other stylesConfig
     * colour fields passed to getString.
     */
    override fun overlayChannel(): GradientDrawable {
        val background = GradientDrawable()
        background.alpha = opacity60
        background.setColor(appResource.getColor(context.getString(stylesConfig.colorSuccess))!!)
        return background
    }

    override fun overlayBlockedChannel(): GradientDrawable {
        val background = GradientDrawable()
        background.alpha = opacity80
        background.setColor(appResource.getColor(context.getString(R.string.black))!!)
        return background
    }

    /**
     * Favourite and not-favourite use the same dark key and differ only in alpha, 255 against 102.
     */
    override fun favouriteChannel(): GradientDrawable {
        val background = GradientDrawable()
        background.alpha = opacity100
        background.setColor(appResource.getColor(context.getString(R.string.dark))!!)
        return background
    }

    override fun notFavouriteChannel(): GradientDrawable {
        val background = GradientDrawable()
        background.alpha = opacity40
        background.setColor(appResource.getColor(context.getString(R.string.dark))!!)
        return background
    }

    /**
     * Shows a placeholder first. That is the configured default horizontal image, or, when that
     * URL is null or empty, the skin thumbnail set as the view background. It then always requests
     * imageUrl into the same view.
     */
    override fun initAssetImage(imageHolder: ImageView, imageUrl: String) {
        val defaultImg: String? = appResource.getImage(context.getString(R.string.default_horizontal))
        if (!defaultImg.isNullOrEmpty()) {
            imageHolder.bindImageFromUrl(defaultImg, body = {
                fitCenter()
                centerCrop()
            })
        } else {
            imageHolder.let {
                imageHolder.setBackgroundResource(skinManager.getThumbnail())
                it.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
        imageHolder.let {
            imageHolder.bindImageFromUrl(imageUrl, body = {
                fitCenter()
                centerCrop()
            })
        }
    }

    /**
     * Unlike initAssetImage, this loads the skin thumbnail as the image content through Glide with
     * DiskCacheStrategy.ALL, and it requests no asset URL of its own.
     */
    override fun initAssetViewHolder(imageHolder: ImageView) {
        val defaultImg: String? = appResource.getImage(context.getString(R.string.default_horizontal))
        if (!defaultImg.isNullOrEmpty()) {
            imageHolder.bindImageFromUrl(defaultImg)
        } else {
            imageHolder.let {

                Glide.with(context)
                    .load(skinManager.getThumbnail())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageHolder)
            }
        }
    }

    override fun applyBackgroundTooltip(background: LinearLayout) {
        background.setBackgroundColor(appResource.getColor(context.getString(R.string.dialog_background))!!)
    }

    /**
     * Returns a resolved colour int, unlike getTextColorEditText and getBackgroundColorEditText
     * below, which return the unresolved string resource id from stylesConfig.
     */
    override fun applyCheckedColor(): Int {
        return appResource.getColor(context.getString(stylesConfig.colorChecked))!!
    }

    override fun applyNotCheckedColor(): Int {
        return appResource.getColor(context.getString(stylesConfig.colorNotChecked))!!
    }

    override fun applyFadeEPGDaysView(): Boolean {
        return stylesConfig.applyfadeEPGDaysView
    }

    /**
     * The three plain input backgrounds share the edit-text colour and differ only in corner
     * radius, in pixels. The plain field uses 5 and suggestions use 80. The search field uses 200,
     * which fully rounds the ends of any field up to 400 px tall.
     */
    override fun backgroundInputStyle(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(appResource.getColor(context.getString(stylesConfig.backgroundColorEditText))!!)
        gradientDrawable.cornerRadius = 5f
        return gradientDrawable
    }

    override fun backgroundSearchInputStyle(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(appResource.getColor(context.getString(stylesConfig.backgroundColorEditText))!!)
        gradientDrawable.cornerRadius = 200f
        return gradientDrawable
    }

    override fun backgroundSuggestionsInputStyle(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(appResource.getColor(context.getString(stylesConfig.backgroundColorEditText))!!)
        gradientDrawable.cornerRadius = 80f
        return gradientDrawable
    }

    /**
     * Same shape as backgroundInputStyle, plus a 1 px red stroke for the KO state.
     */
    override fun backgroundKOInputStyle(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(appResource.getColor(context.getString(stylesConfig.backgroundColorEditText))!!)
        gradientDrawable.setStroke(1, appResource.getColor(context.getString(R.string.red))!!)
        gradientDrawable.cornerRadius = 5f
        return gradientDrawable
    }

    /**
     * The LayerDrawable needs at least three layers, since indices 0, 1 and 2 are tinted. All
     * three get the same colour with SRC_ATOP, which keeps each layer's own transparency and
     * paints the colour over its opaque pixels.
     */
    override fun applyStarColor(stars: LayerDrawable) {
        val color = appResource.getColor(context.getString(stylesConfig.starColor))!!
        stars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        stars.getDrawable(0).setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        stars.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Unselected tabs use colorNotChecked and the selected tab uses colorChecked, the same keys as
     * applyNotCheckedColor and applyCheckedColor.
     */
    override fun applyStylesTabLayout(tabLayout: TabLayout) {
        tabLayout.setTabTextColors(
            appResource.getColor(context.getString(stylesConfig.colorNotChecked))!!,
            appResource.getColor(context.getString(stylesConfig.colorChecked))!!
        )

        tabLayout.setBackgroundColor(
            appResource.getColor(context.getString(stylesConfig.backgroundColorTab))!!
        )
    }

    /**
     * When the flag is off, the view keeps whatever background it already had; the top gradient
     * below follows the same rule.
     */
    override fun applyBottomGradientHomeCarousel(view: View) {
        if(stylesConfig.applyBottomGradientHomeCarousel) view.setBackgroundResource(R.drawable.gradient_to_top)
    }

    override fun applyTopGradientHomeCarousel(view: View) {
        if(stylesConfig.applyTopGradientHomeCarousel) view.setBackgroundResource(R.drawable.gradient_to_bottom)
    }

    /**
     * The secondary view copies the primary's visibility, so one flag shows or hides both
     * gradients together.
     */
    override fun applySecondaryTopBarGradient(primaryGradient: View, secondaryGradient: View) {
        primaryGradient.visibility = if (stylesConfig.applyTopBarGradient) View.VISIBLE else View.GONE
        secondaryGradient.visibility = primaryGradient.visibility
    }

    /**
     * Tints the passed drawable itself with the accent colour; nothing is returned, so the caller
     * keeps using the same instance.
     */
    override fun applyColorTintDrawable(image: Drawable) {
        DrawableCompat.setTint(
            image,
            appResource.getColor(context.getString(R.string.colorAccent))!!
        )
    }

    override fun getTextColorEditText(): Int {
        return stylesConfig.textColorEditText
    }

    override fun getBackgroundColorEditText(): Int {
        return stylesConfig.backgroundColorEditText
    }

    override fun isApplyEPGDaysStyleEnabled() = stylesConfig.applyEPGDaysStyle

    override fun getTextColorDays() = stylesConfig.textColorDays

    /**
     * Strips any '#', parses the rest as hex, keeps only the low 24 RGB bits, then prefixes a new
     * alpha byte. For example, "#FF8800" with 0.5 gives alpha round(127.5) = 128 = 0x80 and
     * returns "#80FF8800". An 8-digit ARGB input loses its old alpha, and non-hex text makes
     * toLong throw NumberFormatException.
     */
    override fun makeColorTransparent(color: String, transparency: Float): String {
        val color = color.replace("#", "")
        val alpha = (transparency * 255).roundToInt()
        return "#%02X%06X".format(alpha, color.toLong(16) and 0xFFFFFF);
    }

    /**
     * Takes the same hex-without-'#' input as applyStyleRadioButtonEnterprise and builds a
     * rectangle with a 10 px corner radius filled with that colour.
     */
    override fun createAudioSelectorEnterprise(color:String): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 10f
            setColor(Color.parseColor("#${color}"))
        }
    }

    /**
     * Leaves the button unchanged. Overrides in an abstract class stay open, so a subclass can
     * supply its own styling; the two methods below follow the same pattern.
     */
    override fun applyAlertButtonStyle(button: Button) {
    }

    override fun applyRegisterStyle(view: ConstraintLayout) {
    }

    override fun applySignUpStyle(button: Button) {
    }
}
