// Stand-in: the support media library's MediaBrowserCompat (androidx.media is not served here),
// with only its MediaItem as the app's parcel creator reads it: flags, then the description.
package android.support.v4.media

import android.media.MediaDescription
import android.os.Parcel

class MediaBrowserCompat {

    class MediaItem(parcel: Parcel) {
        @JvmField
        val flags: Int = parcel.readInt()

        @JvmField
        val description: MediaDescription? = MediaDescription.CREATOR.createFromParcel(parcel)
    }
}
