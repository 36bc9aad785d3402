/*
 * Sorts DocumentsFXBean items in ascending order of the key returned by 리널리해리; names with equal
 * keys compare as 0, with no tiebreak on the rest of the name.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import com.dalrelia.compres.sdjyzj.fileutils.DocumentsFXBean
import ub110uc591ub9acub110uc591ub9acub110.uc591uc591ub110uc591.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac
import java.util.Comparator

class InitialComparator<T> : Comparator<T> {
    /**
     * An empty name makes name[0] throw StringIndexOutOfBoundsException, and an item that is not a
     * DocumentsFXBean throws ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int {
        // Orders by a key derived from the first character of each name
        return compareValues(
            ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.리널리해리((o1 as DocumentsFXBean).name[0]),
            ud574uc591ud574ub9acuc591ub9acub110ud574ub9acub9ac.리널리해리((o2 as DocumentsFXBean).name[0])
        )
    }

}
