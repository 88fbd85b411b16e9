package com.galnevex.common.domain.settings

/**
 * The account's settings: the list that holds its favourite channels, and its stored preferences
 * (such as "selected_rating").
 */
class SettingsList(
    val favoritesList: FavoritesList? = null,
    val preferences: List<Preference>? = null
) {
    class FavoritesList(val originalId: String)

    class Preference(val preferenceId: String, val preferenceValue: String?)
}
