package com.dalrelia.compres.sdjyzj.ui.home

import java.util.Comparator
import app.lib.base.core.model.DocumentItem
import app.text.base.core.CharSortHelper

// Orders documents by the sort key of the first character of their name.
class DocumentsFXSortComparator<T> : Comparator<T> {
    /**
     * Names with the same first-character key compare equal. An empty name throws, and so does any
     * T that is not a DocumentItem.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            CharSortHelper.sortKey((o1 as DocumentItem).name[0]),
            CharSortHelper.sortKey((o2 as DocumentItem).name[0])
        )
    }
}
