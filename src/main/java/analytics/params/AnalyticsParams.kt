/*
 * Sends an ordered string-to-string map through a Parcel by writing its size and then each key and
 * value in turn, and CREATOR reads them back in that order.
 */
package analytics.params

import android.os.Parcel
import android.os.Parcelable

/** Parcelable map of analytics parameters */
data class AnalyticsParams(val params: LinkedHashMap<String, String>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsParams> = object : Parcelable.Creator<AnalyticsParams> {
            override fun createFromParcel(source: Parcel) = AnalyticsParams(
                LinkedHashMap<String, String>().apply {
                    // Pairs are read key first, then value, as writeToParcel writes them; a null
                    // string fails on !!, and LinkedHashMap keeps entry order.
                    for (i in 0 until source.readInt()) put(source.readString()!!, source.readString()!!)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<AnalyticsParams>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(params.size)
        params.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    override fun describeContents() = 0
}
