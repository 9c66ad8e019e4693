package by.dorrinix.authentication

import authentication.config.OnlinerAuthenticationConfig
import by.dorrinix.authentication.core.fcm.FcmTokenSender
import org.koin.core.context.GlobalContext

/**
 * The account part's settings, set once by the Application before any screen of the part opens,
 * and the part's session objects the Application reaches without Koin.
 */
object AuthConfig {

    lateinit var config: OnlinerAuthenticationConfig

    fun requireConfig(): OnlinerAuthenticationConfig = config

    /** The session store, which also tells listeners when the system accounts change. */
    val events: AuthManager
        get() = GlobalContext.get().get(AuthManager::class)

    val sender: FcmTokenSender
        get() = GlobalContext.get().get(FcmTokenSender::class)
}
