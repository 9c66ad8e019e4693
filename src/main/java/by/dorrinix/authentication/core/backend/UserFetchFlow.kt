/*
 * Loads the User for accessToken from userApi.getUser, sending the token as a Bearer header, and
 * emits it.
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.entity.User

internal suspend fun AuthBackend.UserFetchFlow(
    accessToken: String?,
    collector: FlowCollector<User>
) {
    collector.emit(userApi.getUser(String.format("Bearer %s", accessToken)))
}
