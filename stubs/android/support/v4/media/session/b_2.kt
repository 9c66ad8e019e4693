// Stand-in: the merged Parcelable.Creator under the minified name android.support.v4.media.session.b_2; kind picks the
// class it reads back, field by field in the order its writeToParcel writes them: 28 intentresult.ActivityResult,
// 29 intentresult.IntentSenderRequest.
package android.support.v4.media.session

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import intentresult.ActivityResult
import intentresult.IntentSenderRequest

@Suppress("UNCHECKED_CAST")
class b_2<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = when (kind) {
        28 -> ActivityResult(source.readInt(), if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source))
        else -> IntentSenderRequest(
            source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
            source.readParcelable<Intent>(Intent::class.java.classLoader),
            source.readInt(),
            source.readInt()
        )
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        28 -> arrayOfNulls<ActivityResult>(size)
        else -> arrayOfNulls<IntentSenderRequest>(size)
    } as Array<T?>
}
