/*
 * A ViewClicks category listener tied to one DocumentsFXActivity: a click goes through
 * AccessChecker's gate and then starts DocumentsClassifyFXActivity for a result, so the activity
 * receives that result under request code 999.
 */
package com.dalrelia.compres.sdjyzj.ui.home

import org.jetbrains.anko.startActivityForResult
import shared.lib.base.core.util.AccessChecker
import com.dalrelia.compres.sdjyzj.util.ViewClicks

class XlsCategoryClickListener(private val activity: DocumentsFXActivity) : ViewClicks.OnCategoryClickListener {
    override fun onCategoryClick() {
        AccessChecker.runIfAllowed(activity, {
            // Opens the classify screen with file_type 2, request code 999, inside
            // AccessChecker.runIfAllowed.
            activity.startActivityForResult<DocumentsClassifyFXActivity>(999, Pair("file_type", 2))
        })
    }
}
