/*
 * Each test checks one rule of the shared tasks filter. isDefault holds for a DefaultCallback
 * built with no arguments and turns false once a status or the sort differs. After attachView, the
 * sort presenter offers every SectionKind with the current sort checked. A pick replaces only the
 * sort in the FilterState, posts one SectionChangedEvent on the EventBus and finishes the page. A
 * fake TaskSortView records what the presenter pushes to it, so the test reads the results back as
 * plain fields.
 */
package by.dorrinix.sm.feature.tasks_section_filter

import app.filter.DefaultCallback
import app.state.FilterState
import app.ui.filter.SectionChangedEvent
import bus.EventBus
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import by.dorrinix.sm.feature.tasks_section_filter.task_section_sort.TaskSectionSortPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_sort.TaskSortView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import sorting.SectionKind

/** The shared tasks filter's rules: what counts as the default filter, and the sort page's pick. */
class TaskFilterPagesTest {

    /**
     * Keeps only the last setSortState arguments and whether finishScreen ran, so nothing else
     * about the page is checked.
     */
    private class SortPage : TaskSortView {
        var shown: List<SectionKind> = emptyList()
        var checked: SectionKind? = null
        var finished = false
        override fun setSortState(sorts: List<SectionKind>, sortType: SectionKind) {
            shown = sorts
            checked = sortType
        }
        override fun finishScreen() {
            finished = true
        }
    }

    /**
     * Each change is tried on its own: first one status, then a fresh filter differing only in its
     * sort, so either field alone makes isDefault false.
     */
    @Test
    fun onlyAFilterWithNothingChosenAndTheNewestFirstIsTheDefault() {
        val state = FilterState().apply { filter = DefaultCallback() }
        assertTrue(state.isDefault())
        // copy keeps the current sort and changes only the statuses, so this step isolates the
        // status check.
        state.filter = state.filter.copy(statuses = listOf(TaskStatus.ACTIVE))
        assertFalse(state.isDefault())
        state.filter = DefaultCallback(sort = SectionKind.OLDEST_FIRST)
        assertFalse(state.isDefault())
    }

    @Test
    fun theSortPageOffersEveryOrderAndAPickIsStoredAnnouncedAndClosesThePage() {
        // A non-empty statuses list lets the test prove later that a sort pick leaves the other
        // filter fields as they were.
        val state = FilterState().apply { filter = DefaultCallback(statuses = listOf(TaskStatus.COMPLETED)) }
        // The event stream is observed before the pick so the event onOrderChange posts is
        // counted; it is disposed at the end.
        val events = EventBus.observe(SectionChangedEvent::class.java).test()
        val page = SortPage()
        val presenter = TaskSectionSortPresenter(state)
        // attachView pushes the state at once: the assertions below read what it set without any
        // further call.
        presenter.attachView(page)

        assertEquals(SectionKind.values().toList(), page.shown)
        // NEWEST is checked although the filter was built without a sort, so it is the sort a
        // DefaultCallback gets by default.
        assertEquals(SectionKind.NEWEST, page.checked)

        presenter.onOrderChange(SectionKind.OLDEST_FIRST)

        assertEquals(SectionKind.OLDEST_FIRST, state.filter.sort)
        assertEquals(listOf(TaskStatus.COMPLETED), state.filter.statuses)
        // Exactly one event per pick: a second post would make this size 2.
        assertEquals(1, events.values().size)
        assertTrue(page.finished)
        events.dispose()
    }
}
