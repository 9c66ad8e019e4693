/*
 * Logs a select_item event for one page section from the most_popular_sections list, identified by
 * its slug as item_category rather than by an item_name. Each tracker in source gets its own
 * Bundle with a one-element items list.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.pagesection.PageSectionEntity

class ClearErrorState(
    private val source: AnalyticsTracker2,
    private val pageType: String,
    private val section: PageSectionEntity,
    private val index: Int
) {
    fun run() {
        source.trackers.forEach {
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                val items = arrayListOf<Bundle>()
                // index is passed through exactly as the caller supplied it.
                items += bundleOf(
                    "item_category" to section.slug,
                    "item_list_name" to "most_popular_sections",
                    "index" to index
                )
                putParcelableArrayList("items", items)
            }
            it.firebaseAnalytics.logEvent(bundle, "select_item")
        }
    }
}
