/*
 * Wraps searchSections in a cold flow that passes the optional query and executor id through and
 * emits the single result.
 */
package by.dorrinix.sm.core.model

import by.dorrinix.sm.core.backend.api.ServicesApi
import kotlinx.coroutines.flow.flow

fun searchSections(
    servicesApi: ServicesApi,
    query: String?,
    executorId: Long?
) = flow {
    emit(
        value = servicesApi.searchSections(
            query,
            executorId
        )
    )
}
