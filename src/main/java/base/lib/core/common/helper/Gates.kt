package base.lib.core.common.helper

import android.app.Activity
import com.app.filemanager.core.ext.loadInter

/** The ad gates of the media screen's buttons: run the block through loadInter. */
fun Activity.runChecked(block: () -> Unit) = loadInter(block)

fun Activity.runEditMode(block: () -> Unit) = loadInter(block)
