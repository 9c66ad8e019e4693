package by.dorrinix.sm.feature.router.registration

import android.net.Uri
import app.state.ProfileStore
import args.ArgumentReader
import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * Routes a registration link the app was opened with: a password-reset link goes to the password reset, any other
 * link with a login goes on with the registration; the router closes after handing it over, or at once without one.
 */
@InjectViewState
class RegistrationRouterPresenter(
    val profileStore: ProfileStore,
    val argumentReader: ArgumentReader,
) : MvpPresenter<RegistrationView>() {

    /** The link the screen was opened with (its intent's data), set by the presenter binder. */
    var deepLink: Uri? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val link = deepLink
        val login = link?.getQueryParameter("login")
        if (link != null && login != null) {
            val password = link.getQueryParameter("password") ?: ""
            if (link.pathSegments.any { it.contains("reset") }) {
                viewState.resetPassword(login, password)
            } else {
                viewState.continueRegistration(login, password)
            }
        }
        viewState.finishActivity()
    }
}
