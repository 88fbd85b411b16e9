package com.galnevex.common.domain.settings

/**
 * The account's settings. No field of it is read yet.
 */
class SettingsList
