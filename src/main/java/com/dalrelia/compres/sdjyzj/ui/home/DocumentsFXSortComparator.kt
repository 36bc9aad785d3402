/*
 * Supplies a comparator for sorting lists of document items.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import java.util.Comparator
import app.lib.base.core.model.DocumentItem
import ub110uc591ub9acub110uc591ub9acub110.uc591uc591ub110uc591.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac

// Orders documents by the sort key of the first character of their name.
class DocumentsFXSortComparator<T> : Comparator<T> {
    /**
     * Both arguments are cast to DocumentItem, so any other type throws. An empty name fails at
     * index 0, and names with the same first character compare equal.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.리널리해리((o1 as DocumentItem).name[0]),
            ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.리널리해리((o2 as DocumentItem).name[0])
        )
    }
}
