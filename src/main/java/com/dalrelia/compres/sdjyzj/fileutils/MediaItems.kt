/*
 * Gives this package names for the shared audio and video item types.
 */
package com.dalrelia.compres.sdjyzj.fileutils

typealias AudioJGQBean = app.compress.module.common.files.AudioItem

typealias MediaFile = app.compress.module.common.files.AudioItem

typealias VideoItem = app.compress.module.common.files.VideoItem
