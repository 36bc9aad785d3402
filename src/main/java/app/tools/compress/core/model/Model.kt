package app.tools.compress.core.model

typealias AudioItem = app.compress.module.common.files.Action0

typealias VideoItem = app.compress.module.common.files.VideoItem

typealias FileFJGQManager = com.dalrelia.compres.sdjyzj.manager.FileFJGQManager
