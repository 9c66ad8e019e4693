/*
 * Rebuilds AcceptSiteRulesEntity values from a parcel and makes arrays for Parcelable's creator
 * contract.
 */
package app.error

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads the eight strings in the order AcceptSiteRulesEntity.writeToParcel writes them.
 */
class AcceptSiteRulesEntityCreator : Parcelable.Creator<AcceptSiteRulesEntity> {
    /**
     * Reads are positional: swapping two calls puts strings into the wrong fields, and readString
     * returns null where null was written.
     */
    override fun createFromParcel(parcel: Parcel): AcceptSiteRulesEntity = AcceptSiteRulesEntity(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun newArray(size: Int): Array<AcceptSiteRulesEntity?> = arrayOfNulls(size)
}
