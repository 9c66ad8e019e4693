/*
 * Supplies the services for AccessTokenInterceptor's lazy fields. invoke looks up AuthBackend in
 * the root scope when classId is 0, and ErrorLogger for every other value. The interceptor
 * argument is accepted but not kept.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package auth.interceptor

import by.dorrinix.authentication.core.backend.AuthBackend
import callback.ActionCallback
import errors.ErrorLogger
import scope.ScopeRegistry

class LazyServiceProvider(
    @Suppress("UNUSED_PARAMETER") interceptor: AccessTokenInterceptor,
    private val classId: Int
) : ActionCallback {
    override fun invoke(): Any {
        return when (classId) {
            0 -> (coil3.network.g_2.s().scopeRegistry as ScopeRegistry).rootScope
                .get<AuthBackend>(AuthBackend::class, null, null)
            else -> (coil3.network.g_2.s().scopeRegistry as ScopeRegistry).rootScope
                .get<ErrorLogger>(ErrorLogger::class, null, null)
        }
    }


}
