package by.dorrinix.authentication

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Told by AccountManager when the system accounts change (for example, the account was removed
 * in the system settings): a current account that is gone is forgotten, and the session's
 * listeners hear of the change.
 */
class AccountsUpdateHandler(private val repository: AuthRepository) : OnAccountsUpdateListener {

    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        val name = repository.reviewPreferences.preferences.getString("KEY_CURRENT_ACCOUNT_NAME", null)
        val type = repository.accountType()
        if (name != null && accounts?.none { it.name == name && it.type == type } == true) {
            repository.reviewPreferences.preferences.edit().putString("KEY_CURRENT_ACCOUNT_NAME", null).commit()
        }
        // The listeners (screens among them, e.g. the drawer header) are told on the main thread.
        repository.coroutineScopeStrong.launch(Dispatchers.Main) { AccountsUpdateNotifier(repository)(this) }
    }
}
