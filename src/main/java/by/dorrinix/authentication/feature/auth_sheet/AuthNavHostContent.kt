/*
 * Builds the authentication sheet's navigation graph: an instance is itself a NavGraphBuilder
 * function, so it can be handed to a NavHost as its graph body. Every call registers the same ten
 * routes, each composing one screen with the shared AuthManager, the optional
 * AccountAuthenticatorResponse, the Activity and the NavHostController. The MutableState fields
 * are shared between screens, so one screen can store a two-factor, link or register request and
 * the screen navigated to next can read it. TwoAuth and PasswordNew depend on constructor values
 * that may be null.
 */
package by.dorrinix.authentication.feature.auth_sheet

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import by.dorrinix.authentication.AuthManager

/**
 * Registers every destination of the authentication sheet's NavHost.
 */
class AuthNavHostContent(
    val authDependencies: AuthManager,
    val authenticatorResponse: AccountAuthenticatorResponse?,
    val activity: Activity,
    val navController: NavHostController,
    // The sheet passes its visibility here and its route next (the names are the other way round), then the
    // two-factor, link-social and register-social requests its callbacks stored.
    val destinationState: MutableState<Boolean>,
    val showLoginSheetState: MutableState<String>,
    val errorState: MutableState<Any?>,
    val emailState: MutableState<Any?>,
    val socialState: MutableState<Any?>,
    val email: String?,
    val explanation: String?,
    val sessionToken: String?,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // Empty start destination
        builder.composable("Start") {}
        // Login, Register, SocialLink, RegisterSocial and TwoAuth receive the sheet's visibility
        // and route states, so they can close the sheet or change its destination themselves.
        builder.composable("Login") {
            LoginRouteContent(authDependencies, authenticatorResponse, activity, navController, destinationState, showLoginSheetState, errorState)
        }
        builder.composable("Register") {
            RegisterRouteContent(authDependencies, authenticatorResponse, activity, navController, destinationState, showLoginSheetState, emailState, socialState, errorState)
        }
        builder.composable("EmailSocialLink") {
            AuthEmailRouteContent(authDependencies, authenticatorResponse, activity, navController, errorState, socialState).show(this)
        }
        builder.composable("SocialLink") {
            SocialLinkRouteContent(authDependencies, authenticatorResponse, activity, navController, destinationState, showLoginSheetState, socialState, errorState, emailState)
        }
        builder.composable("RegisterSocial") {
            RegisterSocialRouteContent(authDependencies, authenticatorResponse, activity, navController, socialState, destinationState, showLoginSheetState, errorState)
        }
        builder.composable(
            "ConfirmEmail/{explain}",
            arguments = listOf(
                navArgument("explain") {
                    type = NavType.StringType
                    // Because the argument is nullable, ConfirmEmail can be navigated to without
                    // an explain value, which then arrives as null.
                    nullable = true
                }
            ),
        ) {
            // This screen and PasswordNew get the same email and explanation, fixed when this
            // object was built (none in a sheet opened at Start).
            AuthEmailRouteContent(email, explanation, navController, authDependencies, authenticatorResponse, activity).show(this)
        }
        builder.composable("PasswordRecovery") {
            PasswordRecoveryComposable(authDependencies, authenticatorResponse, activity, navController).show(this)
        }
        builder.composable("TwoAuth") {
            // sessionToken must be non-null whenever TwoAuth is navigated to, or the !! throws a
            // NullPointerException while the screen composes.
            TwoAuthRouteContent(authDependencies, authenticatorResponse, activity, navController, sessionToken!!, destinationState, showLoginSheetState, errorState)
        }
        builder.composable("PasswordNew") {
            // Both email and explanation must be non-null before navigating here; if either is
            // null, the screen throws when it composes.
            PasswordNewComposable(email!!, explanation!!, authDependencies, authenticatorResponse, activity, navController, errorState).show(this)
        }
    }
}
