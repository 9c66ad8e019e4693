// Stand-in: the support media library's MediaMetadataCompat (androidx.media is not served here):
// the metadata bundle read from a parcel.
package android.support.v4.media

import android.os.Bundle
import android.os.Parcel

class MediaMetadataCompat(parcel: Parcel) {
    @JvmField
    val bundle: Bundle? = parcel.readBundle(MediaMetadataCompat::class.java.classLoader)
}
