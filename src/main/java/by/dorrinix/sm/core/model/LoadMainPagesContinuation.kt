/*
 * Wraps the getMainPages call in a cold flow that runs it on each collection and emits its single
 * result.
 */
package by.dorrinix.sm.core.model

import by.dorrinix.sm.core.backend.api.ServicesApiNew
import kotlinx.coroutines.flow.flow

fun loadMainPages(
    servicesApiNew: ServicesApiNew
) = flow {
    emit(
        value = servicesApiNew.getMainPages()
    )
}
