package com.normevik.activities

import java.util.Comparator

/**
 * Orders pairs by their first element, compared as strings.
 */
class SortByFirstComparator<T> : Comparator<Pair<T, *>> {
    /**
     * Throws ClassCastException when either first element is not a String.
     */
    override fun compare(pair: Pair<T, *>, otherPair: Pair<T, *>): Int {
        return compareValues(pair.first as String, otherPair.first as String)
    }
}
