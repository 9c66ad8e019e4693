/*
 * Pushes one key into a producer channel, blocking until the channel accepts it or closes.
 */
package by.dorrinix.payment.core.firebase

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

class ConfigFlowProducer(
  private val scope: ProducerScope<String>,
  private val key: String,
) {

  suspend fun produce() {
    scope.trySendBlocking(key)
  }
}
