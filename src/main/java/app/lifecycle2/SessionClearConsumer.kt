/*
 * Handles one stream item per call, chosen by kind. Kind 1 casts the item to an authentication
 * event and, when no account is available, wipes the stored account data and the crash reporter's
 * user fields. Any other kind casts the item to a Throwable and passes it to the crash reporter
 * client.
 */
package app.lifecycle2

import E9.j_2
import android.os.Build
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.core.model.AuthenticationEvent as AccountState
import shortcuts.AppShortcuts

class SessionClearConsumer(
    private val application: OnlinerApplication,
    private val kind: Int
) : qb.c_2<Any> {

    override fun accept(t: Any) {
        when (kind) {
            1 -> {
                val state = t as AccountState
                val modelProvider = application.sessionDataLazy
                if (!state.isAccountAvailable) {
                    // App shortcuts exist only from API 25, so on older devices this clearing step
                    // is skipped.
                    if (Build.VERSION.SDK_INT >= 25) {
                        AppShortcuts.clear(application)
                    }
                    modelProvider.value.accountStore.clear()
                    modelProvider.value.tokenStore.clear()
                    modelProvider.value.profileStore.profile = null

                    val dataStore = application.crashReporterLazy.value.client
                    val core = dataStore.a
                    core.o.a.a(j_2(1, core, ""))
                    // Empty strings replace the previous user's email and username in the crash
                    // reporter.
                    dataStore.c("email", "")
                    dataStore.c("username", "")
                }
            }
            else -> {
                val error = t as Throwable
                application.crashReporterLazy.value.client.b(error)
            }
        }
    }
}
