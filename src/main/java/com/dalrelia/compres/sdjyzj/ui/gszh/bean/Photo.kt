/*
 * Makes a picture set parcelable so it can be passed between screens. CREATOR rebuilds each
 * instance through the Parcel constructor.
 */
package com.dalrelia.compres.sdjyzj.ui.gszh.bean

import android.os.Parcel
import android.os.Parcelable

/** The pictures handed from screen to screen as the "photos" extra, with their title and when they were made. */
class Photo(
    var paths: MutableList<String>?,
    var category: String?,
    var title: String?,
    var cardType: String?,
    var contentType: Int,
    var time: Long
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * would shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readInt(), parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(paths)
        parcel.writeString(category)
        parcel.writeString(title)
        parcel.writeString(cardType)
        parcel.writeInt(contentType)
        parcel.writeLong(time)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel) = Photo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Photo>(size)
    }
}
