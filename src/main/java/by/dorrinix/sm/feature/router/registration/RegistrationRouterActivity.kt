package by.dorrinix.sm.feature.router.registration

import android.content.Intent
import app.ui.base.BaseMoxyActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get

/**
 * The screen a registration link opens: no layout of its own, it hands the link's login over to the account part's
 * password reset or registration screen and closes.
 */
class RegistrationRouterActivity : BaseMoxyActivity(), RegistrationView {

    val presenterProvider: Lazy<RegistrationRouterPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RegistrationRouterPresenter>() }

    @InjectPresenter
    lateinit var presenter: RegistrationRouterPresenter

    @ProvidePresenter
    fun providePresenter(): RegistrationRouterPresenter =
        presenterProvider.value.also { it.deepLink = intent.data }

    override fun resetPassword(login: String, password: String) {
        openAccountScreen(PASSWORD_RECOVERY_SCREEN, login, password)
    }

    override fun continueRegistration(login: String, password: String) {
        openAccountScreen(REGISTRATION_SCREEN, login, password)
    }

    override fun finishActivity() {
        finish()
    }

    private fun openAccountScreen(screen: String, login: String, password: String) {
        startActivity(
            Intent().setClassName(this, screen)
                .putExtra("email", login) // the login the account screens read (PasswordRecoveryActivity.EXTRA_ARG_EMAIL)
                .putExtra("password", password)
        )
    }

    private companion object {
        // The account part's screens, named by class so that this router does not wait for them to build.
        const val PASSWORD_RECOVERY_SCREEN = "by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryActivity"
        const val REGISTRATION_SCREEN = "by.dorrinix.authentication.feature.registration.OnlinerRegistrationActivity"
    }
}
