package app.subscriptions2

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter

/** What the rows of saved filters report: the notification switch, removal and a tap. */
interface FilterNotificationListener {
    fun onSubscriptionChanged(filter: TaskFilter)

    fun onFilterRemoved(filter: TaskFilter)

    fun onFilterClicked(filter: TaskFilter)
}
