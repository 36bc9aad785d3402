package app.compress.module.common.files

import android.graphics.drawable.Drawable

/**
 * An installation-package row; `icon` stays null until someone stores the archive's icon.
 */
class ApkItem(
    var path: String? = null,
    var name: String = "",
    var size: Long = 0,
    var icon: Drawable? = null,
    var isSelected: Boolean = false
)
