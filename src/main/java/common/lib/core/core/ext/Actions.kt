package common.lib.core.core.ext

import android.app.Activity
import com.app.filemanager.core.ext.loadInter

/** The ad gate before a screen's action: runs the block at once. */
fun Activity.runAction(block: () -> Unit) = loadInter(block)
