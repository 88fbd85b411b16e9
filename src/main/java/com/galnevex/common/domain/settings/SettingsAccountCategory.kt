/*
 * Splits one Settings object into per-category groups by the type of each of its sections. A
 * single pass sorts every section into one of four buckets, then each non-empty bucket becomes a
 * SettingsAccountCategory holding a copy of the original Settings whose sections are just that
 * bucket. All other fields of the copy match the input.
 */
package com.galnevex.common.domain.settings

import com.galnevex.common.domain.cms.SettingsSectionTypes

data class SettingsAccountCategory(val name: SettingCategory,
                                   val settings: Settings
){

    /**
     * OTHER collects every section type not matched by the first three.
     */
    enum class SettingCategory {
        MY_ACCOUNT,
        PARENTAL_CONTROL,
        INTERNET_SETTINGS,
        OTHER
    }

    companion object {

        /**
         * Output order is fixed by the if-blocks below, not by input order: with sections [WIFI,
         * CHANGE_EMAIL, MODIFY_PIN] the result is MY_ACCOUNT [CHANGE_EMAIL], PARENTAL_CONTROL
         * [MODIFY_PIN], INTERNET_SETTINGS [WIFI]. An empty sections list gives an empty result.
         */
        fun mapSettingsToSettingsAccountCategoryList(settings: Settings): List<SettingsAccountCategory>{
            val result = mutableListOf<SettingsAccountCategory>()

            val myAccountSections = mutableListOf<SectionSettings>()
            val parentalControlSections = mutableListOf<SectionSettings>()
            val internetSettingsSections = mutableListOf<SectionSettings>()
            val others = mutableListOf<SectionSettings>()

            // Each bucket keeps its sections in input order, and duplicate sections are kept.
            settings.sections.forEach {
                // Any section type not listed here goes to the else branch.
                when(it.value) {
                    SettingsSectionTypes.CHANGE_PASSWORD,
                    SettingsSectionTypes.HOUSEHOLD_ID,
                    SettingsSectionTypes.CHANGE_EMAIL,
                    SettingsSectionTypes.CHANGE_PHONE,
                    SettingsSectionTypes.DELETE_ACCOUNT-> {
                        myAccountSections.add(it)
                    }

                    SettingsSectionTypes.MODIFY_PIN-> {
                        parentalControlSections.add(it)
                    }

                    SettingsSectionTypes.WIFI-> {
                        internetSettingsSections.add(it)
                    }

                    else -> {
                        others.add(it)
                    }
                }
            }

            // Empty buckets are skipped, so a category never appears with no sections; copy is
            // shallow, so title and other references are shared with the input.
            if(myAccountSections.isNotEmpty()) {
                result.add(
                    SettingsAccountCategory(
                        SettingCategory.MY_ACCOUNT,
                        settings.copy(sections = myAccountSections)
                    )
                )
            }

            if(parentalControlSections.isNotEmpty()) {
                result.add(
                    SettingsAccountCategory(
                        SettingCategory.PARENTAL_CONTROL,
                        settings.copy(sections = parentalControlSections)
                    )
                )
            }

            if(internetSettingsSections.isNotEmpty()) {
                result.add(
                    SettingsAccountCategory(
                        SettingCategory.INTERNET_SETTINGS,
                        settings.copy(sections = internetSettingsSections)
                    )
                )
            }

            if(others.isNotEmpty()) {
                result.add(
                    SettingsAccountCategory(
                        SettingCategory.OTHER,
                        settings.copy(sections = others)
                    )
                )
            }



            return result
        }
    }
}
