/*
 * Builds a cold flow that, when collected, asks profileNew for the "status_info" part of the
 * profile and emits the one response.
 */
package by.dorrinix.sm.core.model

import by.dorrinix.sm.core.backend.api.ServicesApi
import kotlinx.coroutines.flow.flow

fun loadProfileStatus(
    servicesApi: ServicesApi,
    accessToken: String?
) = flow {
    emit(
        value = servicesApi.profileNew(
            accessToken?.let { token ->
                String.format(
                    "Bearer %s",
                    token
                )
            },
            "status_info"
        )
    )
}
