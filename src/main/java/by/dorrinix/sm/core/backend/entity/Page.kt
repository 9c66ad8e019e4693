/*
 * Describes one page of a paged list: current and last page numbers, a page size, an item count
 * and an optional cursor, mapped to JSON by Moshi. The companion factories build starting pages
 * that differ only in these numbers.
 */
package by.dorrinix.sm.core.backend.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Page(
    @Json(name = "last") val last: Int = 0,
    @Json(name = "current") var current: Int = 0,
    @Json(name = "limit") val limit: Int,
    @Json(name = "items") val items: Int,
    @Json(name = "cursor") val cursor: String? = null,
) {
    companion object {

        fun empty() = Page(
            current = 1,
            last = 1,
            limit = 30,
            items = 0
        )

        /**
         * Unlike its siblings, this starts at page 0 with 1000 items rather than at page 1 with 0
         * items.
         */
        fun emptyForTasks() = Page(
            current = 0,
            last = 0,
            limit = 30,
            items = 1000
        )

        fun emptyForProposals() = Page(
            current = 1,
            last = 1,
            limit = 1000,
            items = 0
        )

        fun emptyForChat() = Page(
            current = 1,
            last = 1,
            limit = 100,
            items = 0
        )

        fun emptyForCities() = Page(
            current = 1,
            last = 1,
            limit = 20,
            items = 0
        )

        fun emptyForReviews() = Page(
            current = 1,
            last = 1,
            limit = 30,
            items = 0
        )
    }
}
