/*
 * Registers the view model through eventBus.instance(), then launches MainScreenLoadSuspend on
 * W_2.h(viewModel). The catch covers any Throwable, including one thrown by instance(), so the
 * load starts even when registration fails.
 */
package by.dorrinix.sm.feature.main_scren

import androidx.lifecycle.W_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewModelClearLambda(private val viewModel: MainScreenViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.eventBus.instance().register(viewModel)
        } catch (e: Throwable) {
            // Registration failures are ignored.
        }
        W_2.h(viewModel).launch(block = MainScreenLoadSuspend(viewModel, null))
    }
}
