package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector

/**
 * A sign-in request's failure as the screens take it: the HTTP error read into the backend's own exception (a
 * validation, a captcha or site-rules demand, a too-many-requests refusal; AuthBackend.mapCommonError), rethrown.
 */
class LinkSocialErrorHandler<T>(private val backend: AuthBackend) : suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, error: Throwable) {
        throw AuthBackend.mapCommonError(backend, error)
    }
}

/**
 * A two-factor code request's failure read into the backend's two-factor exceptions (a new code demanded, a wrong
 * code, too many attempts; AuthBackend.mapTwoAuthError), rethrown.
 */
class TwoAuthCodeErrorHandler<T>(private val backend: AuthBackend) : suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, error: Throwable) {
        throw AuthBackend.mapTwoAuthError(backend, error)
    }
}
