package by.dorrinix.authentication.feature.auth_sheet

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.m_2
import androidx.compose.runtime.r_2
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import by.dorrinix.authentication.AuthManager

/*
 * The sheet's routes whose content is one of the route content objects (the NavGraph's composable lambdas): Login
 * is PasswordNewComposable's sign-in form, Register and SocialLink are AuthRouteContent's two routes, RegisterSocial
 * and TwoAuth AuthSheetComposable's two. Each shows its object in the destination's scope with its back-stack
 * entry (the NavHost provides the entry as the destination's ViewModelStoreOwner). The sheet's states hold the values the start sheet's
 * callbacks stored (the sheet's visibility, its route, and the register-social, link-social and two-factor
 * requests), typed by what they hold.
 */

@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<*>.held(): MutableState<T> = this as MutableState<T>

/** A route content object (taking the real composer) shown as the destination's content. */
@Composable
fun Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>.show(scope: AnimatedContentScope) {
    invoke(scope, LocalViewModelStoreOwner.current as NavBackStackEntry, currentComposer, 0)
}

/** A route content object in compiled form (taking the wrapped composer and entry) shown as the destination's content. */
@JvmName("showCompiled")
@Composable
fun Function4<AnimatedContentScope, x1.i_2, m_2, Int, Unit>.show(scope: AnimatedContentScope) {
    invoke(scope, x1.i_2(LocalViewModelStoreOwner.current as NavBackStackEntry), r_2.of(currentComposer), 0)
}

@Composable
fun AnimatedContentScope.LoginRouteContent(
    authDependencies: AuthManager,
    authenticatorResponse: AccountAuthenticatorResponse?,
    activity: Activity,
    navController: NavHostController,
    sheetVisibleState: MutableState<*>,
    destinationState: MutableState<*>,
    twoAuthState: MutableState<*>,
) {
    PasswordNewComposable(
        authDependencies, authenticatorResponse, activity, navController,
        sheetVisibleState.held(), destinationState.held(), twoAuthState.held(),
    ).show(this)
}

@Composable
fun AnimatedContentScope.RegisterRouteContent(
    authDependencies: AuthManager,
    authenticatorResponse: AccountAuthenticatorResponse?,
    activity: Activity,
    navController: NavHostController,
    sheetVisibleState: MutableState<*>,
    destinationState: MutableState<*>,
    linkSocialState: MutableState<*>,
    registerSocialState: MutableState<*>,
    twoAuthState: MutableState<*>,
) {
    AuthRouteContent(
        authDependencies, authenticatorResponse, activity, navController,
        sheetVisibleState.held(), destinationState.held(), linkSocialState.held(), registerSocialState.held(), twoAuthState.held(), 0,
    ).show(this)
}

@Composable
fun AnimatedContentScope.SocialLinkRouteContent(
    authDependencies: AuthManager,
    authenticatorResponse: AccountAuthenticatorResponse?,
    activity: Activity,
    navController: NavHostController,
    sheetVisibleState: MutableState<*>,
    destinationState: MutableState<*>,
    registerSocialState: MutableState<*>,
    twoAuthState: MutableState<*>,
    linkSocialState: MutableState<*>,
) {
    AuthRouteContent(
        authDependencies, authenticatorResponse, activity, navController,
        sheetVisibleState.held(), destinationState.held(), registerSocialState.held(), twoAuthState.held(), linkSocialState.held(), 1,
    ).show(this)
}

@Composable
fun AnimatedContentScope.RegisterSocialRouteContent(
    authDependencies: AuthManager,
    authenticatorResponse: AccountAuthenticatorResponse?,
    activity: Activity,
    navController: NavHostController,
    registerSocialState: MutableState<*>,
    sheetVisibleState: MutableState<*>,
    destinationState: MutableState<*>,
    twoAuthState: MutableState<*>,
) {
    AuthSheetComposable(
        authDependencies, authenticatorResponse, activity, navController,
        registerSocialState.held(), sheetVisibleState.held(), destinationState.held(), twoAuthState.held(),
    ).show(this)
}

@Composable
fun AnimatedContentScope.TwoAuthRouteContent(
    authDependencies: AuthManager,
    authenticatorResponse: AccountAuthenticatorResponse?,
    activity: Activity,
    navController: NavHostController,
    startMode: String,
    sheetVisibleState: MutableState<*>,
    destinationState: MutableState<*>,
    twoAuthState: MutableState<*>,
) {
    AuthSheetComposable(
        authDependencies, authenticatorResponse, activity, navController, startMode,
        sheetVisibleState.held(), destinationState.held(), twoAuthState.held(),
    ).show(this)
}
