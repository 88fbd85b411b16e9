/*
 * Checks how blocks, package elements and menu sections are turned into Category subtypes. The
 * block helper fixes every field except type, name and external id, so each case shows which of
 * those three picks the subtype. cache false and aosp true let a single check show that both pass
 * through. The locale is set to US for each test and restored afterwards.
 */
package com.galnevex.common.domain.home.categories

import com.galnevex.common.domain.blocks.BlockElement
import com.galnevex.common.domain.home.menu.AppsAndGamesTypes
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.home.menu.ExtraFieldTypes
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.section.LanguageVariant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.Locale

class CategoryTest {

    private val defaultLocale = Locale.getDefault()

    @Before
    fun setUp() = Locale.setDefault(Locale.US)

    @After
    fun tearDown() = Locale.setDefault(defaultLocale)

    /**
     * The image URL and the link differ, so a banner's uri and deepLinkUri can be told apart.
     */
    private fun block(type: BlockElementTypes, name: String = "rail", externalId: String = "") = BlockElement(
        type, "b1", "", name, LanguageVariant("", "", "Rail", "", ""), "app://link", "http://image",
        externalId = externalId, cache = false, aosp = true
    )

    @Test
    fun aBlockBecomesTheCategoryItsTypeThenNameThenExternalIdSelect() {
        // TAG gives a filter category whose type is the CATEGORIES extra field value.
        val tag = block(BlockElementTypes.TAG).toCategory()
        assertTrue(tag is FilterCategory && tag.type == ExtraFieldTypes.CATEGORIES.value)
        assertTrue(block(BlockElementTypes.SUBSCRIPTION).toCategory() is SubscriptionCategory)

        // A banner with this name takes its uri from the block's image and its deepLinkUri from
        // the block's link.
        val banner = block(BlockElementTypes.BANNER, name = "LIVETV").toCategory()
        assertTrue(banner is InnerBannerCategory)
        banner as InnerBannerCategory
        assertEquals("http://image", banner.uri)
        assertEquals("app://link", banner.deepLinkUri)

        // For LIST, the name favourite_channels gives a live category that keeps the name as its
        // type, while the MY_APPS external id gives the apps category.
        val live = block(BlockElementTypes.LIST, name = "favourite_channels").toCategory()
        assertTrue(live is LiveCategory && live.type == "favourite_channels")
        assertTrue(block(BlockElementTypes.LIST, externalId = AppsAndGamesTypes.MY_APPS.value).toCategory() is MyAppsCategory)

        // LIST_LANDED ends in a VOD category that records the block type.
        val vod = block(BlockElementTypes.LIST_LANDED).toCategory()
        assertTrue(vod is VodCategory && vod.blockElementType == BlockElementTypes.LIST_LANDED)
        // cache and aosp are carried over whatever the category
        assertTrue(!vod.cache && vod.aosp)
    }

    @Test
    fun packageElementsBecomeTheCategoryOfTheFirstAssetsType() {
        // The asset's category becomes the id and its packageRowName becomes the title. The
        // package's second external id is used by the indexed cases below.
        val asset = AbstractMediaElement.getEmptyAbstractMediaElement().copy(category = "cat", packageRowName = "Row")
        val packageElement = asset.copy(id = "pkg", title = "Package", externalMultipleIds = listOf("", "second"))

        // Only the first asset's typeAsset is read to choose the subtype.
        val subscription = Category.getCategoryFromPackageElements(packageElement, listOf(asset.copy(typeAsset = "SUBSCRIPTION")))
        assertTrue(subscription is SubscriptionCategory && subscription.id == "cat" && subscription.title == "Row")
        assertTrue(Category.getCategoryFromPackageElements(null, listOf(asset.copy(typeAsset = "LIVE"))) is LiveCategory)
        val filter = Category.getCategoryFromPackageElements(null, listOf(asset.copy(typeAsset = "FILTER")))
        // A filter built from a package has an empty title.
        assertTrue(filter is FilterCategory && filter.title == "" && filter.type == ExtraFieldTypes.CATEGORIES.value)

        // With an index the id comes from the package's external ids, an empty one giving the package's id
        assertEquals("second", Category.getCategoryFromPackageElements(packageElement, listOf(asset), 1).id)
        assertEquals("pkg", Category.getCategoryFromPackageElements(packageElement, listOf(asset), 0).id)
    }

    @Test
    fun placeholderCategoriesFollowTheMenuSection() {
        // Placeholder ids count up from "0". A live section gives live categories of type LIVE,
        // apps and games gives the apps category, and home gives a VOD category.
        val live = Category.getRandomCategories(2, MenuSectionTypes.LIVE_TV)
        assertEquals(listOf("0", "1"), live.map { it.id })
        assertTrue(live.all { it is LiveCategory && it.type == "LIVE" })
        assertTrue(Category.getRandomCategories(1, MenuSectionTypes.APPS_AND_GAMES).single() is MyAppsCategory)
        assertTrue(Category.getRandomCategories(1, MenuSectionTypes.HOME).single() is VodCategory)
    }
}
