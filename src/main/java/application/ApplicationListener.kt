package application

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.UserTracker
import by.dorrinix.sm.core.model.AuthSessionStore

/**
 * The Application's listener of the session's account changes: once a user signs in, the crash reporter gets the
 * user, as it does at start for a saved session.
 */
class ApplicationListener(private val application: OnlinerApplication) : OnAccountsUpdateListener {

    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        val user = (application.authSessionStore.value as AuthSessionStore).user ?: return
        (application.userTracker.value as UserTracker).setUser(user)
    }
}
