/*
 * Logs a view_item_list event that describes a whole list of FAQ entries, with one items bundle
 * per entry, through every tracker in source.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.faq.FaqSectionEntity

class ClearLoadingState(
    private val source: AnalyticsTracker2,
    private val pageType: String,
    private val faqList: List<FaqSectionEntity>
) {
    fun run() {
        source.trackers.forEach {
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                val items = arrayListOf<Bundle>()
                // Positions are 1-based, so three FAQs get the index values 1, 2 and 3. An empty
                // faqList still logs the event, with an empty items list.
                faqList.forEachIndexed { index, faq ->
                    items += bundleOf(
                        "item_name" to faq.title,
                        "item_list_name" to "most_asked_questions",
                        "index" to index + 1
                    )
                }
                putParcelableArrayList("items", items)
            }
            it.firebaseAnalytics.logEvent(bundle, "view_item_list")
        }
    }
}
