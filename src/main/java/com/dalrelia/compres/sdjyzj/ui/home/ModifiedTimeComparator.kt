/*
 * Sorts DocumentItem values newest first by comparing their negated times in ascending order.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import java.util.Comparator
import shared.lib.base.core.bean.DocumentItem

class ModifiedTimeComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        val first = -(o as DocumentItem).time
        val second = -(o1 as DocumentItem).time
        return compareValues(first, second)
    }
}
