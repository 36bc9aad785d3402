/*
 * Makes DocumentItem here an alias of the compress module's document bean.
 */
package app.core.common.common.data

typealias DocumentItem = app.compress.module.common.files.DocumentItem
