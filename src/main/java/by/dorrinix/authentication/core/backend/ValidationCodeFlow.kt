/*
 * Requests a validation code for a phone number through the user API, sending the access token
 * with a Bearer prefix, and emits the response.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.PhoneBody
import kotlinx.coroutines.flow.FlowCollector

internal class ValidationCodeFlow(
	private val backend: AuthBackend,
	private val accessToken: String,
	private val phone: String
) {

	suspend operator fun invoke(collector: FlowCollector<ValidationCodeResponse>) {
		val response =
			backend.userApi.getValidationCode("Bearer $accessToken", PhoneBody(phone = phone))

		collector.emit(response)
	}
}
