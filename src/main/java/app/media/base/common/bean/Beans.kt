package app.media.base.common.bean

typealias Action0 = app.compress.module.common.files.Action0

typealias VideoItem = app.compress.module.common.files.VideoItem
