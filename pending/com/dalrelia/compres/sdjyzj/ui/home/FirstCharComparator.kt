package com.dalrelia.compres.sdjyzj.ui.home

import base.lib.core.common.entity.AudioItem
import base.text.core.common.SortKeys

/**
 * Only the first character of sortKey decides the order. Both items must be AudioItem with a
 * non-empty sortKey, or the cast or index throws.
 */
class FirstCharComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val a = (o1 as AudioItem).sortKey
        val b = (o2 as AudioItem).sortKey
        return compareValues(SortKeys.keyOf(a[0]), SortKeys.keyOf(b[0]))
    }
}
