/*
 * A photo with an integer id and a content Uri, passed between components as a Parcelable.
 */
package photo

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class Photo(
    val id: Int,
    val path: Uri
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = ParcelCreator(5) as Parcelable.Creator<Photo>
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeParcelable(path, flags)
    }
}
