package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun AuthBackend.UserFetchFlow(
    accessToken: String?,
    collector: FlowCollector<Response<*>>
) {
    // A null accessToken is formatted as "Bearer null", not left out.
    collector.emit(userApi.getUser(String.format("Bearer %s", accessToken)))
}
