package com.dalrelia.compres.sdjyzj.fileutils

typealias AudioJGQBean = app.compress.module.common.files.Action0

typealias MediaFile = app.compress.module.common.files.Action0

typealias VideoItem = app.compress.module.common.files.VideoItem
