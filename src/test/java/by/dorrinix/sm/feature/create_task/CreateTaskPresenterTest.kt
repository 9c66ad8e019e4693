package by.dorrinix.sm.feature.create_task

import app.state.CatalogState
import by.dorrinix.sm.core.model.TaskFormModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Create a task: the host screen shows the toolbar pair a step posts on the bus, and the notice that the
 * account is suspended; nothing reaches a screen whose presenter is gone.
 */
@RunWith(RobolectricTestRunner::class)
class CreateTaskPresenterTest {

    private class RecordingView : CreateTaskView {
        val states = mutableListOf<KeyValuePair>()
        var suspendedToasts = 0

        override fun showSuspendedToast() {
            suspendedToasts++
        }

        override fun setState(state: KeyValuePair) {
            states.add(state)
        }

        override fun showContent() {
        }
    }

    private fun presenter() = CreateTaskPresenter(
        TaskFormModel(CatalogState(null, null, null, null, null, null, null, null, null)),
        CatalogState(null, null, null, null, null, null, null, null, null),
    )

    @Test
    fun busEventsReachTheViewUntilThePresenterIsDestroyed() {
        val presenter = presenter()
        val view = RecordingView()
        presenter.attachView(view)

        bus.EventBus.events.onNext(KeyValuePair(null, "Step 2 of 2"))
        bus.EventBus.events.onNext(SuspendedToastEvent())
        assertEquals(listOf("Step 2 of 2"), view.states.map { it.value })
        assertEquals(1, view.suspendedToasts)

        presenter.onDestroy()
        bus.EventBus.events.onNext(SuspendedToastEvent())
        assertEquals(1, view.suspendedToasts)
    }
}
