/*
 * Makes SpStringUtil in this package an alias of the SPUtils class.
 */
package app.core.common.common.util

typealias SpStringUtil = com.dalrelia.compres.sdjyzj.util.SPUtils
