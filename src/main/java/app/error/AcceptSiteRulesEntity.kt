/*
 * Holds eight optional texts and writes them to a Parcel one after another, with CREATOR
 * rebuilding an instance.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable

data class AcceptSiteRulesEntity(
    val title: String?,
    val message: String?,
    val rules: String?,
    val policy: String?,
    val personal: String?,
    val transfer: String?,
    val aftermath: String?,
    val support: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in declaration order, and a Parcel keeps no field names, so CREATOR
        // must read them back in this same order.
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(rules)
        dest.writeString(policy)
        dest.writeString(personal)
        dest.writeString(transfer)
        dest.writeString(aftermath)
        dest.writeString(support)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AcceptSiteRulesEntity> = AcceptSiteRulesEntityCreator()
    }
}
