package by.dorrinix.authentication

import analytics.params.AnalyticsCategory
import authentication.config.OnlinerAuthenticationConfig
import by.dorrinix.authentication.core.fcm.FcmTokenSender
import com.vk.id.VKID
import org.koin.core.context.GlobalContext

/**
 * The account part's settings, set once by the Application before any screen of the part opens,
 * and the part's session objects the Application reaches without Koin.
 */
object AuthConfig {

    lateinit var config: OnlinerAuthenticationConfig

    fun requireConfig(): OnlinerAuthenticationConfig = config

    /**
     * The session store, which also tells listeners when the system accounts change: the one the
     * push token sender works with (the AuthManager).
     */
    val events: AuthRepository
        get() = sender.authStore

    val sender: FcmTokenSender
        get() = GlobalContext.get().get(FcmTokenSender::class)

    /** The VK ID sign-in SDK, which the Application resolves before it initialises it. */
    val vkIdProvider: VKID
        get() = VKID

    /** These settings as the compiled screens reach them (AuthConfig.settings, AuthConfig.current()). */
    val settings: AuthConfig
        get() = this

    fun current(): AuthConfig = this

    /** The sign-in step the start sheet's page view is tracked under. */
    val analyticsCategory: AnalyticsCategory = AnalyticsCategory.LOGIN
}
