/*
 * Groups boolean profile-flow switches in one value; each has a default, so callers name only the
 * flags they change.
 */
package com.galnevex.common.domain.profile

/**
 * As a data class, configurations with equal flags compare equal, and copy() derives variants.
 */
data class ProfileConfiguration(
    val destroyProfileInstanceOnExit: Boolean = true,
    val hasSameAddingAndEditingProfile: Boolean = false,
    val hasAddProfilesInSettingsAdapter: Boolean = false,
    val hasProfileSaveButtonInToolbar: Boolean = true,
    val hasCancelButtonOnProfileName: Boolean = false,
    val hasManageProfilesInSelector: Boolean = true,
    val hasProfileFieldsInNewFragment: Boolean = false,
    val hasStartEvent: Boolean = false,
    val hasCustomDialogs: Boolean = false,
    val askPinOnEdit: Boolean = false
)
