/*
 * Aliases AudioItem, VideoItem and FileFJGQManager to their same-named classes elsewhere in the
 * app.
 */
package app.tools.compress.core.model

typealias AudioItem = app.compress.module.common.files.AudioItem

typealias VideoItem = app.compress.module.common.files.VideoItem

typealias FileFJGQManager = com.dalrelia.compres.sdjyzj.manager.FileFJGQManager
