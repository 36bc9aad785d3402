/*
 * Gives this package FileFJGQManager as an alias of the same-named class.
 */
package app.core.common.common.data

typealias FileFJGQManager = com.dalrelia.compres.sdjyzj.manager.FileFJGQManager
