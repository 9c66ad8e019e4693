/*
 * Emits userApi's reset-password-info Response for path without checking its status.
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun AuthBackend.ResetPasswordInfoFlow(
    path: String,
    collector: FlowCollector<Response<*>>
) {
    collector.emit(userApi.resetPasswordInfo(path))
}
