package by.dorrinix.sm.feature.subscription_tasks

import by.dorrinix.core.network.NetworkException2
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import io.reactivex.rxjava3.functions.Supplier

/**
 * The loading result a stream of SubscriptionTasksPresenter starts with (the first page, TASKS, a next page,
 * NEXT_PAGE, or the filter dialog's data, FILTER); SubscriptionTasksCallback shows the progress for it.
 */
enum class LoadingStateSupplier : Supplier<Any> {
    TASKS,
    NEXT_PAGE,
    FILTER;

    override fun get(): Any = NetworkException2<TasksWithProposals>(TasksWithProposals::class.java)
}
