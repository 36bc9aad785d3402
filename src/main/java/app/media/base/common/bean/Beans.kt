/*
 * Aliases AudioItem and VideoItem to the same-named classes in the compress module's files
 * package.
 */
package app.media.base.common.bean

typealias AudioItem = app.compress.module.common.files.AudioItem

typealias VideoItem = app.compress.module.common.files.VideoItem
