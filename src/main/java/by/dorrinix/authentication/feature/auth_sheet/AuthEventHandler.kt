/*
 * Stores the value it is called with into one shared MutableState and then navigates the
 * NavHostController. The constructor's context number chooses the value's expected type, the route
 * and the navigation-options object. Contexts 0, 3, 4, 7, 8 and every number not listed expect an
 * AuthenticationState and go to "TwoAuth". Contexts 1 and 9 expect an EmailUiState and go to
 * "EmailSocialLink", 2 and 6 expect an EmailUiState and go to "RegisterSocial", and 5 expects an
 * AuthUiState and goes to "SocialLink".
 */
package by.dorrinix.authentication.feature.auth_sheet

import androidx.compose.foundation.text.NavOptionsLambda
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import by.dorrinix.authentication.feature.base.AuthUiState
import by.dorrinix.authentication.feature.base.EmailUiState

class AuthEventHandler(
    private val view: NavHostController,
    private val presenter: MutableState<Any?>,
    private val context: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (context) {
            0 -> {
                // A null or wrongly typed argument throws here, before the state or the back stack
                // is touched.
                val it = it as AuthenticationState
                // Set before navigate, so the state already holds the value by the time the new
                // route's content composes.
                presenter.value = it
                view.navigate("TwoAuth", ScreenSelectAction(11))
            }

            1 -> {
                val it = it as EmailUiState
                presenter.value = it
                view.navigate("EmailSocialLink", ScreenSelectAction(7))
            }

            2 -> {
                val it = it as EmailUiState
                presenter.value = it
                view.navigate("RegisterSocial", ScreenSelectAction(0))
            }

            3 -> {
                val it = it as AuthenticationState
                presenter.value = it
                // Contexts 3, 4 and 5 pass a NavOptionsLambda; all the other contexts pass a
                // ScreenSelectAction.
                view.navigate("TwoAuth", NavOptionsLambda(27))
            }

            4 -> {
                val it = it as AuthenticationState
                presenter.value = it
                view.navigate("TwoAuth", NavOptionsLambda(28))
            }

            5 -> {
                val it = it as AuthUiState
                presenter.value = it
                view.navigate("SocialLink", NavOptionsLambda(29))
            }

            6 -> {
                val it = it as EmailUiState
                presenter.value = it
                view.navigate("RegisterSocial", ScreenSelectAction(9))
            }

            7 -> {
                val it = it as AuthenticationState
                presenter.value = it
                view.navigate("TwoAuth", ScreenSelectAction(2))
            }

            8 -> {
                val it = it as AuthenticationState
                presenter.value = it
                view.navigate("TwoAuth", ScreenSelectAction(4))
            }

            9 -> {
                val it = it as EmailUiState
                presenter.value = it
                view.navigate("EmailSocialLink", ScreenSelectAction(5))
            }

            else -> {
                // Reached for 10, which AuthSheetComposable passes, and for any other number
                // outside 0 to 9, negatives included.
                val it = it as AuthenticationState
                presenter.value = it
                view.navigate("TwoAuth", ScreenSelectAction(6))
            }
        }
    }
}
