package com.galnevex.common.domain

/**
 * Base of every item that has an id: assets, media elements, menu entries and their DTOs.
 */
abstract class AbstractItem {
    abstract var id: String?
}
