package app.subscriptions2

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter

/** What the rows of saved filters report: the notification switch, removal and a tap. */
interface FilterNotificationListener {
    fun onSubscriptionChanged(filter: TaskFilter)

    fun onFilterRemoved(filter: TaskFilter)

    fun onFilterClicked(filter: TaskFilter)
}

/** The placeholder row's "add a subscription" tap. */
interface AddSubscriptionListener {
    fun add()
}

/** The taps of the row above the saved filters: all tasks, offers to me, premium. */
interface AllOrdersListener {
    fun onAllTasksClick()

    fun onOfferTasksClick()

    fun onSetPremiumClick()
}
