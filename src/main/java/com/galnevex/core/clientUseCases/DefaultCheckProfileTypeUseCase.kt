package com.galnevex.core.clientUseCases

import com.galnevex.common.domain.home.menu.MenuSectionTypes

/**
 * The menu section a profile type opens, matched by value without regard to case; null when the
 * type names no section. This lookup can't fail, so onFailure is never called. Clients with their
 * own profile types bind another use case in clientModule.
 */
class DefaultCheckProfileTypeUseCase {

    operator fun invoke(
        profileType: String,
        onSuccess: (MenuSectionTypes?) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        onSuccess(MenuSectionTypes.values().firstOrNull { it.value.equals(profileType, ignoreCase = true) })
    }
}
