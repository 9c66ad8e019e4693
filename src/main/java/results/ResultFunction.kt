package results

import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import by.dorrinix.sm.feature.subscription_tasks.SeenTasksMarker
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * What the subscription-tasks screen does with a loaded page (R8 merged several into one class; [kind] picks it).
 * 6: the page's unseen tasks that the seen-tasks store holds for the subscription [filterId] (and the signed-in
 * user) are marked seen (SeenTasksMarker); the page goes on as a one-item stream.
 */
class ResultFunction(
    val kind: Int,
    val filterId: Long,
    val presenter: SubscriptionTasksPresenter,
) : Function<Any, Any> {
    override fun apply(page: Any): Any {
        val store = presenter.taskEvents
        return Observable.fromCallable<Any> { store.getTaskSet(store.currentState() as Map<*, *>, filterId) ?: emptySet<Any>() }
            .map(SeenTasksMarker(page as TasksWithProposals, 0))
    }
}
