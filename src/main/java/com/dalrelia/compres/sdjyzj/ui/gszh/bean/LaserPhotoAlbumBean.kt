package com.dalrelia.compres.sdjyzj.ui.gszh.bean

/** A picture of the format-conversion list: its path, file name and the format taken from the name. */
class LaserPhotoAlbumBean {
    var path: String? = null
    var name: String? = null
    var format: String? = null
}
