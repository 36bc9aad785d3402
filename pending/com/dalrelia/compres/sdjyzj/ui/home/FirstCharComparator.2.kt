package com.dalrelia.compres.sdjyzj.ui.home

import java.util.Comparator

import com.dalrelia.compres.sdjyzj.fileutils.VideoItem
import ub110uc591ub9acub110uc591ub9acub110.uc591uc591ub110uc591.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac

internal class FirstCharComparator<T> : Comparator<T> {
    // Orders items by the library's conversion of the first character of their title.
    override fun compare(left: T, right: T): Int {
        // Both titles must be non-empty, because title[0] throws on an empty string.
        return compareValues(
            ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.리널리해리(
                (left as VideoItem).title[0]
            ),
            ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.리널리해리(
                (right as VideoItem).title[0]
            )
        )
    }
}
