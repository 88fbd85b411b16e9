package com.normevik.activities

/**
 * These extra keys differ from "settingsSectionType" and "profile_to_edit" used by
 * SubSettingsActivityArgs.
 */
const val SETTINGS_SECTION_ARGUMENT = "Settings_Section"
const val PROFILE_TO_EDIT = "Profile"
