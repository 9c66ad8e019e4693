// Stand-in: the Centrifugo client library's subscription listener under its minified name S.m_2,
// built from two callbacks: a channel was subscribed, a subscription failed.
package S

import realtime.CentrifugeClient

class m_2(
    private val onSubscribed: (String) -> Unit,
    private val onError: (Throwable) -> Unit,
) : CentrifugeClient.SubscriptionListener {

    override fun onSubscribed(channel: String) = onSubscribed.invoke(channel)

    override fun onSubscribeError(channel: String, error: Throwable) = onError.invoke(error)
}
