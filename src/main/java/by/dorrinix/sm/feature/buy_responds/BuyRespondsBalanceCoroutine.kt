/*
 * Subscribes the presenter through the subscription manager, passing the access-token flow and an
 * empty set.
 */
package by.dorrinix.sm.feature.buy_responds

import centrifuge.CentrifugeSubscriptionManager

suspend fun BuyRespondsBalanceCoroutine(presenter: BuyRespondsPresenter) {
    CentrifugeSubscriptionManager.subscribe(presenter.userRepository.authManager.accessTokenFlow(), presenter, setOf<Any>())
}
