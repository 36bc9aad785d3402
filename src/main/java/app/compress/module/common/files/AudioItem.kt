package app.compress.module.common.files

/**
 * An audio row. `title` and `name` are the same value: the adapter shows `title`, the list sorts by
 * `name`.
 */
class AudioItem(
    var path: String = "",
    var name: String = "",
    var size: Long = 0,
    var time: Long = 0,
    var isSelected: Boolean = false
) {
    var title: String
        get() = name
        set(value) {
            name = value
        }
}
