package com.base.lib.core.module.common.utils

import android.os.Environment
import java.io.File

object FileUtils {
    /** The root of the shared storage. */
    fun getRootPath(): File = Environment.getExternalStorageDirectory()
}
