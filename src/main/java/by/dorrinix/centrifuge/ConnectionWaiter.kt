/*
 * Cancels the manager's reconnect job and suspends until it ends; yields null if there is none.
 */
package by.dorrinix.centrifuge

import kotlinx.coroutines.cancelAndJoin

suspend fun ConnectionWaiter() = CentrifugeManager.reconnectJob?.cancelAndJoin()
