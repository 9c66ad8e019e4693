package by.dorrinix.authentication.core.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.zip

/**
 * Two requests' results joined pairwise by transform: the first value of each, then the second of
 * each, and so on; it ends when either ends. The backend requests give one value each, so this is
 * one joined value.
 */
class PairFlowMapper<A, B, R>(
    private val first: Flow<A>,
    private val second: Flow<B>,
    private val transform: suspend (A, B) -> R,
    private val kind: Int,
) : Flow<R> {

    override suspend fun collect(collector: FlowCollector<R>) {
        first.zip(second, transform).collect(collector)
    }
}
