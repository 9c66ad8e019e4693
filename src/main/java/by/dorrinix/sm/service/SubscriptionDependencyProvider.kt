/*
 * Resolves one Koin dependency on demand for a SubscriptionService lazy holder. Kind 0 gives
 * AuthSessionStore, 1 gives ConnectivityObserver, and any other value gives ProfileInteractor. The
 * lookup waits until invoke, so it runs on the holder's first access.
 */
package by.dorrinix.sm.service

import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ConnectivityObserver
import org.koin.android.ext.android.getKoin

class SubscriptionDependencyProvider(val service: SubscriptionService, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return if (kind == 0) {
            service.getKoin().get<AuthSessionStore>()
        } else if (kind == 1) {
            service.getKoin().get<ConnectivityObserver>()
        } else {
            service.getKoin().get<ProfileInteractor>()
        }
    }
}
