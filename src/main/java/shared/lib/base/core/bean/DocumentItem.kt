/*
 * Exposes the shared files module's DocumentItem under this package's name.
 */
package shared.lib.base.core.bean

typealias DocumentItem = app.compress.module.common.files.DocumentItem
