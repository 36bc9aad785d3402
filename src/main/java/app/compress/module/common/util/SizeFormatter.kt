package app.compress.module.common.util

import java.util.Locale

object SizeFormatter {
    /**
     * A byte count as text: under 1024 in B, above in KB, MB or GB with two decimals, e.g. 1536
     * gives "1.50KB".
     */
    fun formatSize(size: Long): String {
        if (size < 1024) return "${size}B"
        val units = arrayOf("KB", "MB", "GB")
        var value = size / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit])
    }
}
