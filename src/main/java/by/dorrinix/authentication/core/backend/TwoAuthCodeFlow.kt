/*
 * Fetches a two-auth code from a caller-given url by GET or POST, passing safeCode along, and
 * emits the single response to the collector.
 */
package by.dorrinix.authentication.core.backend

import app.error.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal class TwoAuthCodeFlow(
	private val urlMethod: HttpMethod?,
	private val body: String?,
	private val backend: AuthBackend,
	private val url: String,
	private val safeCode: String?
) {

	suspend operator fun invoke(collector: FlowCollector<TwoAuthCodeResponse>) {
		// A null urlMethod, or any method other than POST or GET, throws NullPointerException
		// before a request is made.
		val response = when (urlMethod) {
			HttpMethod.POST -> {
				// A null body gives a null request body; otherwise the string is sent as
				// application/json.
				val requestBody = body?.toRequestBody("application/json".toMediaTypeOrNull())
				backend.userApi.getTwoAuthCodePost(url, safeCode, requestBody)
			}
			HttpMethod.GET -> {
				backend.userApi.getTwoAuthCodeGet(url, safeCode)
			}
			else -> throw NullPointerException()
		}

		collector.emit(response)
	}
}
