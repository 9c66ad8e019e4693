/*
 * Emits the result of deleting the notification token registered under uuid, authorized with the
 * given access token.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.DeleteTokenBody
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteNotificationTokenFlow(
    val owner: AuthBackend,
    val accessToken: String,
    val uuid: String
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        // The token gets its Bearer prefix here, so "abc" is sent as "Bearer abc".
        owner.pusherApi.deleteNotificationToken(
            "Bearer %s".format(accessToken), DeleteTokenBody(uuid)
        ).also { flowCollector.emit(it) }
    }
}
