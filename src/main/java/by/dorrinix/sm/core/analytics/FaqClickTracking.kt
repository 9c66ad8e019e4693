package by.dorrinix.sm.core.analytics

import app.faq.FaqSectionEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Logs a tap on a question of a page's FAQ (the question's title and its place in the list) to each tracker, as the
 * job the tracker's scope runs.
 */
class FaqClickTracking(
    private val owner: AnalyticsTracker2,
    private val page: String,
    private val faq: FaqSectionEntity,
    private val position: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = owner.logToAll("faq_click") {
        putString("page_type", page)
        putString("item_name", faq.title)
        putInt("position", position)
    }
}
