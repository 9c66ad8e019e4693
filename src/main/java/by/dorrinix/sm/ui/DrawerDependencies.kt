package by.dorrinix.sm.ui

import by.dorrinix.authentication.AuthManager
import by.dorrinix.sm.core.interactor.ProfileInteractor
import org.koin.core.context.GlobalContext

/**
 * What the drawer's header and its profile lambdas read from the drawer controller, from Koin: the account store
 * ([accountModel]: whether someone is signed in, the stored user) and the profile interactor ([lazyDependency],
 * resolved on first use).
 */
val DrawerMenuController.accountModel: AuthManager
    get() = GlobalContext.get().get()

val DrawerMenuController.lazyDependency: Lazy<ProfileInteractor>
    get() = lazy { GlobalContext.get().get<ProfileInteractor>() }

/** Someone is signed in: the store has a current account. */
fun AuthManager.isLoggedIn(): Boolean = getAccount() != null
