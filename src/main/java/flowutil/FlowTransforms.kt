package flowutil

import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/** The services flows' error handling. */
object FlowTransforms {
    /** The source with its failures turned into the app's backend exceptions (as [app.util.AppUtils] does for Rx). */
    @JvmStatic
    fun <T> transformFlow(source: Flow<T>, errorMapper: BackendErrorMapper2): Flow<T> =
        source.catch { error -> throw errorMapper.mapToException(error) }
}
