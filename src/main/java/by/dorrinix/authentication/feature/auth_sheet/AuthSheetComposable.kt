/*
 * Supplies a navigation destination's content as a Function4 of scope, back-stack entry, composer
 * and changed flags, in one of two modes fixed by the public constructor used: mode 0 shows
 * SocialRegisterScreen and mode 1 shows TwoFactorAuthScreen. Each mode builds its callbacks in the
 * composer's remembered slots, rebuilding one only when an object it is keyed on changed, and
 * hands them to the screen. The callbacks write the shared MutableStates and navigate, and mode 0
 * reads one of those states to seed its screen. Because remembered slots are positional, each
 * branch must keep the order and count of its calls on every composition.
 */
package by.dorrinix.authentication.feature.auth_sheet

import composables.invokeComposable
import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import by.dorrinix.authentication.feature.base.EmailUiState
import by.dorrinix.authentication.feature.social_register.SocialRegisterScreen
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthScreen
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorViewModel
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.compose.viewmodel.koinViewModel
import app.profile.status.SwitchLambda

/**
 * switchingField picks the branch in invoke; analytics is Any because mode 0 stores a MutableState
 * there and mode 1 stores a String.
 */
class AuthSheetComposable private constructor(
    private val switchingField: Int,
    private val authenticator: AuthManager,
    private val accountResponse: AccountAuthenticatorResponse?,
    private val activity: Activity,
    private val navController: NavHostController,
    private val authenticatorDelegate: MutableState<Any?>,
    private val socialUiStateDelegate: MutableState<Any?>,
    private val authStateDelegate: MutableState<Any?>,
    private val analytics: Any,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Mode 0: analytics is the MutableState into which the two-factor callback writes an
     * AuthenticationState.
     */
    constructor(
        authenticator: AuthManager,
        accountResponse: AccountAuthenticatorResponse?,
        activity: Activity,
        navController: NavHostController,
        authenticatorDelegate: MutableState<Any?>,
        socialUiStateDelegate: MutableState<Any?>,
        authStateDelegate: MutableState<Any?>,
        analytics: MutableState<Any?>,
    ) : this(
        0,
        authenticator,
        accountResponse,
        activity,
        navController,
        authenticatorDelegate,
        socialUiStateDelegate,
        authStateDelegate,
        analytics,
    )

    /**
     * Mode 1: the String in fifth place, where the other overload has a MutableState, selects this
     * constructor; it is the string later passed as email to the two-factor screen and the captcha
     * handler.
     */
    constructor(
        authenticator: AuthManager,
        accountResponse: AccountAuthenticatorResponse?,
        activity: Activity,
        navController: NavHostController,
        analytics: String,
        authenticatorDelegate: MutableState<Any?>,
        socialUiStateDelegate: MutableState<Any?>,
        authStateDelegate: MutableState<Any?>,
    ) : this(
        1,
        authenticator,
        accountResponse,
        activity,
        navController,
        authenticatorDelegate,
        socialUiStateDelegate,
        authStateDelegate,
        analytics,
    )

    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (switchingField == 0) {
            val analyticsState = analytics as MutableState<Any?>
            // Null until a value is stored; a non-null value of any type other than EmailUiState
            // makes this cast throw.
            val socialUiState = authenticatorDelegate.value as EmailUiState?

            // Each callback is cached in the composition and rebuilt only when a captured value changed
            val closeInvalid = composer.changedInstance(authenticator) or
                // `or` does not short-circuit, so all three changedInstance checks run every time;
                // each check reads and writes its own slot, and skipping one would shift every
                // later slot.
                composer.changedInstance(accountResponse) or
                composer.changedInstance(activity)
            var onClose = composer.rememberedValue()
            // Composer.Empty marks a slot never written, so the first composition always builds
            // the callback.
            if (closeInvalid || onClose === Composer.Empty) {
                onClose = FinishAuthAction(authenticator, accountResponse, activity, 7)
                composer.updateRememberedValue(onClose)
            }

            val nextInvalid = composer.changedInstance(navController)
            var onNavigateNext = composer.rememberedValue()
            // Keyed on navController only, so the two delegates it also captures stay as first
            // built while the controller instance is the same.
            if (nextInvalid || onNavigateNext === Composer.Empty) {
                // The generic casts are unchecked at runtime; a wrong element type surfaces only
                // where a value is read.
                onNavigateNext = ShowStartAction(navController, socialUiStateDelegate as MutableState<Boolean>, authStateDelegate as MutableState<String>, 1)
                composer.updateRememberedValue(onNavigateNext)
            }

            val returnInvalid = composer.changedInstance(navController)
            var onReturn = composer.rememberedValue()
            if (returnInvalid || onReturn === Composer.Empty) {
                onReturn = SwitchLambda(25, navController, socialUiStateDelegate)
                composer.updateRememberedValue(onReturn)
            }

            val recoveryInvalid = composer.changedInstance(navController)
            var onPasswordRecovery = composer.rememberedValue()
            if (recoveryInvalid || onPasswordRecovery === Composer.Empty) {
                // Context 5 navigates to "PasswordRecovery".
                onPasswordRecovery = AuthNavigationAction(navController, 5)
                composer.updateRememberedValue(onPasswordRecovery)
            }

            val emailLinkInvalid = composer.changedInstance(navController)
            var onEmailSocialLink = composer.rememberedValue()
            if (emailLinkInvalid || onEmailSocialLink === Composer.Empty) {
                // Context 9 stores an EmailUiState into authenticatorDelegate, the same state read
                // above, and opens "EmailSocialLink".
                onEmailSocialLink = AuthEventHandler(navController, authenticatorDelegate, 9)
                composer.updateRememberedValue(onEmailSocialLink)
            }

            val confirmInvalid = composer.changedInstance(navController)
            var onConfirmEmail = composer.rememberedValue()
            if (confirmInvalid || onConfirmEmail === Composer.Empty) {
                // Context 2 navigates to "ConfirmEmail/" followed by the string the screen passes.
                onConfirmEmail = ConfirmEmailHandler(navController, 2)
                composer.updateRememberedValue(onConfirmEmail)
            }

            val twoFactorInvalid = composer.changedInstance(navController)
            var onTwoFactorAuth = composer.rememberedValue()
            if (twoFactorInvalid || onTwoFactorAuth === Composer.Empty) {
                // Context 10 falls to the default branch: an AuthenticationState goes into the
                // analytics state and the route is "TwoAuth".
                onTwoFactorAuth = AuthEventHandler(navController, analyticsState, 10)
                composer.updateRememberedValue(onTwoFactorAuth)
            }

            // These are unchecked casts from the remembered Any?; each value holds an object
            // implementing the matching Function0 or Function1.
            val close = onClose as () -> Unit
            val next = onNavigateNext as () -> Unit
            val back = onReturn as () -> Unit
            val passwordRecovery = onPasswordRecovery as () -> Unit
            val emailSocialLink = onEmailSocialLink as (Any?) -> Unit
            val confirmEmail = onConfirmEmail as (Any?) -> Unit
            val twoFactorAuth = onTwoFactorAuth as (Any?) -> Unit
            // The source-form screen, shown with this content's composer (its auth manager and view model from
            // Koin, as the compiled call's nulls asked).
            invokeComposable(composer, 0) {
                SocialRegisterScreen(close, next, back, passwordRecovery, emailSocialLink, confirmEmail, twoFactorAuth,
                    socialUiState, accountResponse)
            }
        } else {
            // Mode 1 stores a String in analytics, so this cast holds for instances built by the
            // second constructor.
            val email = analytics as String

            val closeInvalid = composer.changedInstance(authenticator) or
                composer.changedInstance(accountResponse) or
                composer.changedInstance(activity)
            var onClose = composer.rememberedValue()
            if (closeInvalid || onClose === Composer.Empty) {
                onClose = FinishAuthAction(authenticator, accountResponse, activity, 8)
                composer.updateRememberedValue(onClose)
            }

            val captchaInvalid = composer.changedInstance(navController) or
                // changed compares the email by equality, while changedInstance compares the other
                // objects by identity, so an equal new String keeps the existing handler.
                composer.changed(email) or
                composer.changedInstance(authenticator) or
                composer.changedInstance(accountResponse) or
                composer.changedInstance(activity)
            var onCaptchaError = composer.rememberedValue()
            if (captchaInvalid || onCaptchaError === Composer.Empty) {
                // Keyed on five values; the two delegates it also captures are not keys, so a new
                // delegate alone does not rebuild it.
                onCaptchaError = CaptchaErrorHandler(
                    navController,
                    email,
                    authenticator,
                    accountResponse,
                    activity,
                    authenticatorDelegate,
                    socialUiStateDelegate,
                )
                composer.updateRememberedValue(onCaptchaError)
            }

            // Null until an AuthenticationState is stored; a value of another type makes the cast
            // throw.
            val authState = authStateDelegate.value as AuthenticationState?
            // The source-form two-factor screen (another version) takes the login and the request only; it closes
            // and handles the captcha through its own view model, so onClose and onCaptchaError are not handed on.
            // Its view model comes from Koin (the compiled call's null), and the session the right code brings
            // finishes the sign-in with the sheet's auth manager and response, which the compiled screen took.
            invokeComposable(composer, 0) {
                val viewModel: TwoFactorViewModel = koinViewModel()
                val signedIn by viewModel.inputCodeFlow.collectAsState()
                // The effect restarts whenever the collected value changes and skips null, so
                // completeAuthentication runs once for each new non-null value, using the sheet's
                // activity and response.
                LaunchedEffect(signedIn) { signedIn?.let { authenticator.completeAuthentication(activity, accountResponse, it.user, it.credentials) } }
                TwoFactorAuthScreen(email, authState, viewModel = viewModel)
            }
        }
    }
}
