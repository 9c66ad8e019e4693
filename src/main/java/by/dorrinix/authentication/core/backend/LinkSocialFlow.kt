/*
 * Sends one social-link request through the user API and emits its response to the collector; the
 * email goes in the login field, and a null sessionId or email is passed through as is.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.SocialLink
import kotlinx.coroutines.flow.FlowCollector

internal class LinkSocialFlow(
	private val backend: AuthBackend,
	private val sessionId: String?,
	private val password: String,
	private val email: String?
) {

	suspend operator fun invoke(collector: FlowCollector<LinkSocialResponse>) {
		val response = backend.userApi.linkSocial(
			SocialLink(
				sessionId = sessionId,
				password = password,
				login = email
			)
		)

		collector.emit(response)
	}
}
