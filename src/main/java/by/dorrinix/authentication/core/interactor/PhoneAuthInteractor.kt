/*
 * Runs the two-factor code request against a caller-supplied URL, method and body, optionally with
 * a URL-encoded captcha. It then fetches the user for the credentials that request yields and
 * emits the pair as AuthSuccess. The captcha is encoded eagerly inside requestSmsCode, but the
 * requests run only when the flow is collected.
 */
package by.dorrinix.authentication.core.interactor

import auth.AuthResult
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.TwoAuthCodeErrorHandler
import by.dorrinix.authentication.core.backend.TwoAuthCodeFlow
import by.dorrinix.authentication.core.backend.UserFetchFlow
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.error.HttpMethod
import util.toFlowWithDefault
import java.net.URLEncoder

class PhoneAuthInteractor constructor(
	val api: AuthBackend
) {
	suspend fun requestSmsCode(
        url: String?,
        method: HttpMethod?,
        body: String?,
        code: String?
	): Flow<AuthResult.AuthSuccess<UserCredentials>> {
		val captcha = code
		// A null or empty captcha is passed on unchanged; otherwise it is URL-encoded
		val encodeCaptcha = if (captcha.isNullOrEmpty()) {
			captcha
		} else {
			// The encoding runs on Dispatchers.IO; for example "a b&c" becomes "a+b%26c".
			withContext(Dispatchers.IO) {
				@Suppress("BlockingMethodInNonBlockingContext")
				URLEncoder.encode(captcha, "UTF-8")
			}
		}
		// Only the encoded captcha reaches TwoAuthCodeFlow; a null one (a new code asked for), method or sessionId
		// passes through unchanged.
		return flow<UserCredentials> {
			// url must be non-null, because the !! throws at collection time inside the part
			// wrapped by TwoAuthCodeErrorHandler. catch and flowOn cover only this step, so
			// UserFetchFlow failures bypass that handler, and the fetch runs on the collector's
			// context.
			TwoAuthCodeFlow(
				urlMethod = method,
				body = body,
				backend = api,
				url = url!!,
				safeCode = encodeCaptcha
			)(this)
		}
			.toFlowWithDefault()
			.catch(TwoAuthCodeErrorHandler(api))
			.flowOn(api.ioContext)
			.flatMapLatest { credentials: UserCredentials ->
				flow<User> { api.UserFetchFlow(credentials.accessToken, this) }
					.map { user ->
						AuthResult.AuthSuccess<UserCredentials>(
							 user = user,
							 credentials = credentials
						)
					}
			}
	}
}
