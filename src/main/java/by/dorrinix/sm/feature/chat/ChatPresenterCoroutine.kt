/*
 * Subscribes the chat presenter through CentrifugeSubscriptionManager, passing the session's
 * access-token flow and CommonUtils' default set.
 */
package by.dorrinix.sm.feature.chat

import centrifuge.CentrifugeSubscriptionManager
import app.util3.CommonUtils

internal suspend fun ChatPresenter.startCoroutine() {
    CentrifugeSubscriptionManager.subscribe(
        sessionRepository.getAuthManager().accessTokenFlow(),
        this@startCoroutine,
        CommonUtils.createDefaultSet()
    )
}
