// Stand-in: the support media library's MediaSessionCompat (androidx.media is not served here),
// with only the parts the app's parcel creator makes: a queue item (description, then id), the
// result receiver wrapper (receiver in field a) and the session token.
package android.support.v4.media.session

import android.media.MediaDescription
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver

class MediaSessionCompat {

    class QueueItem(parcel: Parcel) {
        @JvmField
        val description: MediaDescription? = MediaDescription.CREATOR.createFromParcel(parcel)

        @JvmField
        val queueId: Long = parcel.readLong()
    }

    class ResultReceiverWrapper {
        @JvmField
        var a: ResultReceiver? = null
    }

    class Token(@JvmField val inner: Parcelable?)
}
