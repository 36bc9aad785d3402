package com.dalrelia.compres.sdjyzj.fileutils

/**
 * Four coarse file categories; anything not image, video or audio is OTHER.
 */
enum class FileType {
    IMAGE,      // 图片
    VIDEO,      // 视频
    AUDIO,      // 音频
    OTHER       // 其他
}
