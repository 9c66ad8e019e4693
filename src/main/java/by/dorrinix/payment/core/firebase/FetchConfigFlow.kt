/*
 * Starts a Remote Config fetch that sends each success value into the producer scope and routes
 * errors through InternetErrorMapper, then suspends until the channel closes.
 */
package by.dorrinix.payment.core.firebase

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal class FetchConfigFlow(
  private val manager: RemoteConfigManager,
) {
  suspend fun fetch(scope: ProducerScope<String>) {
    manager.fetchConfig(
      { value -> scope.launch { ConfigFlowProducer(scope, value).produce() } },
      { error -> InternetErrorMapper(error).mapError() },
    )
    scope.awaitClose { }
  }
}
