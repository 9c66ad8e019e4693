package by.dorrinix.authentication.core.fcm

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine FcmTokenSender.send launches in the token scope: it fetches this device's push
 * token (the saved one, or a new one from the push service) and hands it to onToken.
 */
class TokenFetchBlock(
    private val tokenScope: FcmCoroutineScope,
    private val onToken: (String?) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        tokenScope.pushTokenListenerFlow(onToken, tokenScope)
    }
}
