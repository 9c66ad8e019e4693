/*
 * Holds a required SectionBalance and RespondSectionPermissions plus an optional JsonPrice and
 * Section, each mapped by Moshi to the JSON key in its annotation. Parcelize lets instances travel
 * in Android Bundles and Intents.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import android.os.Parcelable
import by.dorrinix.sm.core.backend.entity.services.price.json.JsonPrice
import by.dorrinix.sm.core.backend.entity.services.section.Section
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RespondSectionBalance(
    @Json(name = "balance") val balance: SectionBalance,
    @Json(name = "price") val price: JsonPrice?,
    @Json(name = "permissions") val permissions: RespondSectionPermissions,
    @Json(name = "section") val section: Section?
) : Parcelable
