/*
 * Exposes the shared files module's DocumentItem under this package's name.
 */
package common.lib.core.base.bean

typealias DocumentItem = app.compress.module.common.files.DocumentItem
