/*
 * Logs a view_item_list event for the sections of every SectionGroup, flattened into one items
 * list and sent through each tracker in source.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.pagesection.SectionGroup

class ClearResultState(
    private val source: AnalyticsTracker2,
    private val pageType: String,
    private val sections: List<SectionGroup>
) {
    fun run() {
        source.trackers.forEach {
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                val items = arrayListOf<Bundle>()
                // One counter runs across all groups, so numbering does not restart per group:
                // groups of 2 and 3 sections yield indexes 1 to 5. The counter is declared inside
                // the per-tracker apply, so each tracker's bundle starts again at 1.
                var index = 1
                sections.forEach { group ->
                    group.sections.forEach {section ->
                        items += bundleOf(
                            "item_category" to section.slug,
                            "item_list_name" to "most_popular_sections",
                            "index" to index
                        )
                        index += 1
                    }
                }
                putParcelableArrayList("items", items)
            }
            it.firebaseAnalytics.logEvent(bundle, "view_item_list")
        }
    }
}
