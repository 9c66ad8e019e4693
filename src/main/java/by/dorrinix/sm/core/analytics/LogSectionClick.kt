package by.dorrinix.sm.core.analytics

import app.pagesection.PageSectionEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Logs a tap on a section of a page (the homepage's section list: the section's slug and its place in the list) to
 * each tracker, as the job the tracker's scope runs (app.di.DispatchFunction kind 25).
 */
class LogSectionClick(
    private val owner: AnalyticsTracker2,
    private val page: String,
    private val section: PageSectionEntity,
    private val position: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = owner.logToAll("section_click") {
        putString("page_type", page)
        putString("section", section.slug)
        putInt("position", position)
    }
}
