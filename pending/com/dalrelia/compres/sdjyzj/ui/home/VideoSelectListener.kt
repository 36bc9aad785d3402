package com.dalrelia.compres.sdjyzj.ui.home

import com.dalrelia.compres.sdjyzj.dialog.VideoItem
import com.dalrelia.compres.sdjyzj.util.Action0

/**
 * Holds the activity and the list position this selection belongs to.
 */
class VideoSelectListener(private val activity: DocumentsClassifyFXActivity, private val position: Int) :
    VideoItem.OnSelectorListener {
    override fun onSelect(id: Int, videoPosition: Int) {
        Action0.runOnUi(activity, {
        })
    }
}
