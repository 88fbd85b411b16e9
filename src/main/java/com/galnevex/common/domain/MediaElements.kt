package com.galnevex.common.domain

/**
 * True for the id of the placeholder element (AbstractMediaElement.getEmptyAbstractMediaElement).
 */
fun isEmptyAbstractMediaElement(id: String?): Boolean = id == "EMPTY"
