package com.galnevex.common.domain.home.menu

/**
 * An entry of the side bar menu. No field of it is read yet.
 */
class MenuElement
