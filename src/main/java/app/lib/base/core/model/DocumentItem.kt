/*
 * Makes DocumentItem here an alias of the compress module's document bean.
 */
package app.lib.base.core.model

typealias DocumentItem = app.compress.module.common.files.DocumentItem
