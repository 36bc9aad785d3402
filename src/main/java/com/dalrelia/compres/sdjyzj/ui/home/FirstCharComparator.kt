package com.dalrelia.compres.sdjyzj.ui.home

import base.lib.core.common.entity.AudioItem
import com.dalrelia.compres.sdjyzj.fileutils.VideoItem
import ub110uc591ub9acub110uc591ub9acub110.uc591uc591ub110uc591.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac

/**
 * Only the first character of the title decides the order, by its sort key. Both items must be
 * AudioItem or VideoItem with a non-empty title, or the cast or index throws.
 */
class FirstCharComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val a = (o1 as? AudioItem)?.title ?: (o1 as VideoItem).title
        val b = (o2 as? AudioItem)?.title ?: (o2 as VideoItem).title
        return compareValues(
            ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.리널리해리(a[0]),
            ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.리널리해리(b[0])
        )
    }
}
