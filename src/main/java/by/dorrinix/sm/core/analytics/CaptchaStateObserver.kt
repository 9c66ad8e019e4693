/*
 * Logs a select_item analytics event for one FAQ entry from the most_asked_questions list, once
 * through each tracker held by source. Each call to run builds fresh bundles, so it can be called
 * again for a later selection.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.faq.FaqSectionEntity

class CaptchaStateObserver(
    private val source: AnalyticsTracker2,
    private val pageType: String,
    private val faq: FaqSectionEntity,
    private val index: Int
) {
    fun run() {
        source.trackers.forEach {
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                val items = arrayListOf<Bundle>()
                // The caller's index is sent unchanged; the list-view event in ClearLoadingState
                // numbers its entries from 1.
                items += bundleOf(
                    "item_name" to faq.title,
                    "item_list_name" to "most_asked_questions",
                    "index" to index
                )
                putParcelableArrayList("items", items)
            }
            it.firebaseAnalytics.logEvent(bundle, "select_item")
        }
    }
}
