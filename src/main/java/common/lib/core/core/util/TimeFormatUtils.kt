package common.lib.core.core.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatUtils {
    /** e.g. 20240105093007: a default title for a picture made now. */
    fun formatTime(millis: Long): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date(millis))
}
