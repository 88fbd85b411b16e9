/*
 * Declares the styling contract used to theme views, windows and dialogs. Implementations apply
 * colours and backgrounds to widgets passed in, build drawables and colour lists for callers to
 * set, and answer flags that switch style features on or off. Only signatures are declared here,
 * so the behaviour comes from the implementing class.
 */
package com.normevik

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.tabs.TabLayout

interface StylesUtils {

    fun applyStylesTabLayout(tabLayout: TabLayout)

    fun applyRegisterStyle(view: ConstraintLayout)

    fun applyButtonStyle(button: Button)

    fun applyButtonTransparentStyle(button: Button)

    fun applySignUpStyle(button: Button)

    fun applyAlertButtonStyle(button: Button)

    fun applyStyleRadioButton(radio_button: RadioButton)

    fun applyStyleConstraintDefault(layout: ConstraintLayout)

    fun applyStyleConstraintSelected(layout: ConstraintLayout)

    /**
     * The enterprise variants take the accent colour as a String, while
     * drawableParentalDigitsFilledEnterprise takes it as an Int.
     */
    fun applyStyleRadioButtonEnterprise(radio_button: RadioButton, color: String)

    /**
     * Returns the Drawable instead of applying it, so the caller decides which view gets it.
     */
    fun createAudioSelectorEnterprise(color: String): Drawable

    fun getBackgroundColorEditText(): Int

    fun getTextColorEditText(): Int

    fun getTextColorDays(): Int

    fun applyBackgroundActivity(window: Window)

    fun applyBottomGradientHomeCarousel(view: View)

    fun applyTopGradientHomeCarousel(view: View)

    fun applyBackgroundTooltip(background: LinearLayout)

    /**
     * Styles three views in one call: the dialog background, its title row and the title text.
     */
    fun applyBackgroundDialog(backgroundLayout: LinearLayout, layoutTitle: LinearLayout, title: TextView)

    fun applyCheckedColor(): Int

    fun applyNotCheckedColor(): Int

    fun backgroundInputStyle(): GradientDrawable

    fun backgroundSearchInputStyle(): GradientDrawable

    fun backgroundKOInputStyle(): GradientDrawable

    fun backgroundSuggestionsInputStyle(): GradientDrawable

    fun favouriteChannel(): GradientDrawable

    fun notFavouriteChannel(): GradientDrawable

    fun overlayChannel(): GradientDrawable

    fun overlayBlockedChannel(): GradientDrawable

    /**
     * Builds a ColorStateList from two colours, a default one and a selected one.
     */
    fun colorStateChecked(defaultColor: Int, selectedColor: Int): ColorStateList

    /**
     * Takes the image location as a URL String, while initAssetViewHolder takes only the view.
     */
    fun initAssetImage(imageHolder: ImageView, imageUrl: String)

    fun initAssetViewHolder(imageHolder: ImageView)

    /**
     * The parental digit drawables come as LayerDrawables in generic, filled, blank,
     * enterprise-filled and KO forms, and only the generic and enterprise forms take a colour.
     */
    fun drawableParentalDigitsGeneric(colorAccent: Int): LayerDrawable

    fun applySecondaryTopBarGradient(primaryGradient: View, secondaryGradient: View)

    fun applyStarColor(stars: LayerDrawable)

    fun applyColorTintDrawable(image: Drawable)

    fun drawableParentalDigitsFilled(): LayerDrawable

    fun drawableParentalDigitsBlank(): LayerDrawable

    fun drawableParentalDigitsFilledEnterprise(color: Int): LayerDrawable

    fun drawableParentalDigitsKO(): LayerDrawable

    fun applyFadeEPGDaysView(): Boolean

    /**
     * Takes a colour as a String and a Float transparency and returns a String colour; the
     * implementation sets the accepted format and range.
     */
    fun makeColorTransparent(color: String, transparency: Float): String

    fun isApplyEPGDaysStyleEnabled(): Boolean

    fun isBackgroundAccentColorEnabled(): Boolean

    fun obtainTitleBackgroundColorDialog(): Int

    fun applyRoundedDialog(dialog: Dialog)

    /**
     * Takes the colour as a hex String, while applyBackgroundActivity takes only the window.
     */
    fun updateBackgroundActivity(window: Window, hexColor: String)
}
