/*
 * Holds a mutable file entry with an id, name, path, nullable size and time, and a selection flag.
 */
package com.dalrelia.compres.sdjyzj.bean

class SJFileInfoBean {
    var id: Int = 0
    var fileName: String? = null
    var filePath: String? = null
    var fileSize: Long? = null
    var fileTime: Long? = null
    var isSelected: Boolean = false

}
