/*
 * Builds, for a given access token, a Boolean flow from the validation-code request for the stored
 * phone, with failures handled by ValidationCodeErrorHandler.
 */
package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.ValidationCodeErrorHandler
import by.dorrinix.authentication.core.backend.ValidationCodeFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import util.toFlowWithDefault

internal class PhoneAccessTokenContinuation(
	private val interactor: SessionInteractor,
	private val phone: String
) {
	suspend operator fun invoke(accessToken: String): Flow<Boolean> =
		interactor
			.backend
			.run {
				// Only the object is built here; its body runs when the returned flow is
				// collected.
				val apiFlow = ValidationCodeFlow(
					 backend = this,
					 accessToken = accessToken,
					 phone = phone
				)
				// flowOn comes last, so the request and the catch handler both run on the
				// backend's ioContext.
				flow(apiFlow)
					.toFlowWithDefault()
					.catch(ValidationCodeErrorHandler(this))
					.flowOn(this.ioContext)
			}
}
