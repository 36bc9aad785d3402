package app.compress.module.common.files

/**
 * An image or video row: type 1 is an image, 2 a video. `title` is another name for `name`.
 */
class VideoItem(
    var path: String = "",
    var name: String = "",
    var size: Long = 0,
    var time: Long = 0,
    var type: Int = 0,
    var isSelected: Boolean = false
) {
    var title: String
        get() = name
        set(value) {
            name = value
        }
}
