/*
 * Gives callers the style resource id of the app theme, R.style.AppTheme.
 */
package common.lib.core.core.ext

import com.dalrelia.compres.sdjyzj.R

object ThemeConfig {
    fun getThemeResId() = R.style.AppTheme
}
