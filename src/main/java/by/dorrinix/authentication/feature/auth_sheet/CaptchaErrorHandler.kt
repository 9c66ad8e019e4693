package by.dorrinix.authentication.feature.auth_sheet

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import by.dorrinix.authentication.AuthManager

/**
 * The two-factor route's way out (AuthSheetComposable builds it; R8's lambda, not in the tree), as the sheet's
 * own dismiss does it, here on the navigation controller: a step back while there is one;
 * otherwise a sheet opened on the two-factor step ([mode] "TwoAuth") is cancelled and closed, and any other returns
 * to the start sheet ([sheetVisible], [destination]).
 */
class CaptchaErrorHandler(
    private val navController: NavHostController,
    private val mode: String,
    private val authManager: AuthManager,
    private val response: AccountAuthenticatorResponse?,
    private val activity: Activity?,
    private val sheetVisible: MutableState<Any?>,
    private val destination: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        if (navController.previousBackStackEntry != null) {
            navController.popBackStack()
        } else if (mode == "TwoAuth") {
            authManager.cancelAuthentication(response)
            activity?.finish()
        } else {
            sheetVisible.value = true
            destination.value = "Start"
        }
    }
}
