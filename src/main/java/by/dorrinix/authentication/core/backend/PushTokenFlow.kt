package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.PushTokenBody
import kotlinx.coroutines.flow.FlowCollector

internal class PushTokenFlow(
	private val backend: AuthBackend,
	private val accessToken: String,
	private val uuid: String,
	private val token: String
) {

	suspend operator fun invoke(collector: FlowCollector<PushTokenResponse>) {
		// Goes through pusherApi, not userApi; the uuid is sent with a Bearer-prefixed
		// token.
		val response = backend.pusherApi.pushNotificationToken(
			accessToken = "Bearer $accessToken",
			PushTokenBody(
				uuid = uuid,
				token = token
			)
		)

		collector.emit(response)
	}
}
