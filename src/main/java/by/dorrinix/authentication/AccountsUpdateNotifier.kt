/*
 * After waiting 100 ms, gives each registered accounts-update listener the repository's accounts
 * as an array, read afresh for every listener.
 */
package by.dorrinix.authentication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AccountsUpdateNotifier(
    private val repository: AuthRepository
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(100L)
        repository.accountsUpdateListeners.forEach { listener ->
            listener.onAccountsUpdated(
                repository.accounts()
                    .toTypedArray()
            )
        }
    }
}
