/*
 * Loads search results for SearchViewModel and publishes each stage through its stateFlow. load,
 * called directly or through invoke, either replays viewModel.items for a blank query that already
 * has cached items, or emits a NetworkException2 state first, then wraps each batch from
 * interactor.loadSections in NetworkSuccess and any error in ErrorResult.
 */
package by.dorrinix.sm.feature.base.search

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.core.network.handleErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.onEach

open class SearchLoader(
    private val viewModel: SearchViewModel,
    private val search: String?
) : suspend (CoroutineScope) -> Unit {

    /** The form SearchViewModel.search launches (R8's coroutine form: the continuation is not used). */
    constructor(@Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, viewModel: SearchViewModel, search: String?) :
        this(viewModel, search)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // An empty query reuses the cached results
        if (search.isNullOrEmpty() && viewModel.items.isNotEmpty()) {
            viewModel.stateFlow.emit(NetworkSuccess(List::class.java, viewModel.items))
            return
        }
        viewModel.stateFlow.emit(NetworkException2<List<Any>>(List::class.java))
        val resultsFlow = viewModel.interactor.loadSections(search, viewModel.searchId)
            .onEach { data ->
                if (viewModel.items.isEmpty() && search.isNullOrEmpty()) {
                    // Only a blank query fills the cache, and only while the cache is empty, so a
                    // search with text never replaces what the early return above replays.
                    viewModel.items.addAll(data)
                }
                viewModel.stateFlow.emit(NetworkSuccess(List::class.java, data))
            }
        // The flow is launched in viewModelScope, not in the scope given to invoke, so load
        // returns as soon as collection starts and collection ends with the view model's scope.
        resultsFlow.handleErrors { error ->
            viewModel.stateFlow.emit(ErrorResult<List<Any>>(error, List::class.java))
        }.launchIn(viewModel.viewModelScope)
    }
}
