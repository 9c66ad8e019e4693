/*
 * One Rx callback class for the executor-count load; dummy picks its role. In accept, 0 turns
 * loading on, and any other value handles a result: an error is logged, and a success stores the
 * count in presenter.position and shows it. In apply, 1 is the error fallback that returns the
 * last count, and any other value starts the load.
 */
package by.dorrinix.sm.feature.executor_list_filter

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkSuccess
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

class ExecutorListFilterCallbacks(
    private val presenter: ExecutorListFilterPresenter,
    val dummy: Int
) :
    Consumer<Any>,
    Function<Any, Any> {

    override fun accept(value: Any) {
        when (dummy) {
            0 -> presenter.viewState.setLoading(true)
            else -> {
                // A value that is neither an ErrorResult nor a NetworkSuccess changes nothing.
                when (value) {
                    is ErrorResult<*> -> {
                        Timber.e(value.error)
                        presenter.viewState.setLoading(false)
                    }

                    is NetworkSuccess<*> -> {
                        val count = value.body as Int?
                        presenter.position = count
                        presenter.viewState.setLoading(false)
                        // A null count is stored as null but shown as 0.
                        presenter.viewState.setPage(count ?: 0)
                    }
                }
            }
        }
    }

    override fun apply(value: Any): Any {
        when (dummy) {
            // Returns the last stored count, or 0 if there is none.
            1 -> return presenter.position ?: 0
            else ->
                return presenter.executorInteractor
                    .loadExecutors(presenter.profileSource.payload, 1, 1)
                    .map(ExecutorCountMapper.countMapper)
                    .onErrorReturn(ExecutorListFilterCallbacks(presenter, 1))
        }
    }
}
