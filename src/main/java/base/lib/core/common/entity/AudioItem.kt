/*
 * Makes the files module's AudioItem importable from this package.
 */
package base.lib.core.common.entity

typealias AudioItem = app.compress.module.common.files.AudioItem
