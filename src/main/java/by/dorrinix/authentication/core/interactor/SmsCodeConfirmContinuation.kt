/*
 * Builds, for an access token, the SMS-code confirmation flow that yields UserCredentials, passing
 * the stored id (possibly null) and code to SmsCodeConfirmFlow.
 */
package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.GenericErrorMapper
import by.dorrinix.authentication.core.backend.SmsCodeConfirmErrorHandler
import by.dorrinix.authentication.core.backend.SmsCodeConfirmFlow
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import util.toFlowWithDefault

internal class SmsCodeConfirmContinuation(
	private val interactor: SessionInteractor,
	private val id: String?,
	private val smsCode: String
) {
	suspend operator fun invoke(accessToken: String): Flow<UserCredentials> =
		interactor
			.backend
			.run {
				val apiFlow = SmsCodeConfirmFlow(
					 backend = this,
					 id = id,
					 accessToken = accessToken,
					 smsCode = smsCode
				)
				// The mapper wraps the raw flow before catch, so SmsCodeConfirmErrorHandler sees
				// only errors that come out of the mapper. flowOn comes last and puts all of them
				// on the backend's ioContext.
				GenericErrorMapper(flow(apiFlow).toFlowWithDefault(), 1)
					.catch(SmsCodeConfirmErrorHandler(this))
					.flowOn(this.ioContext)
			}
}
