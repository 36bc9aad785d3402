package com.dalrelia.compres.sdjyzj.ui.home

import org.jetbrains.anko.startActivityForResult
import shared.lib.base.core.util.AccessChecker
import shared.lib.base.core.widget.CategoryView

class Category18Click(private val activity: DocumentsFXActivity) : CategoryView.OnCategoryClickListener {
    override fun onCategoryClick() {
        AccessChecker.runIfAllowed(activity, {
            // Opens the classify screen with file_type 2, request code 999, inside
            // AccessChecker.runIfAllowed.
            activity.startActivityForResult<DocumentsClassifyFXActivity>(999, Pair("file_type", 2))
        })
    }
}
