/*
 * Shared sign-in logic for the authentication view models. Each call runs one attempt in
 * viewModelScope, picks a SocialInteractor call by SocialType and publishes the outcome through
 * pairs of state flows. A finished sign-in fetches the user and keeps the session, then sends a
 * user update, an analytics step and a close event. An unfinished social answer becomes a link or
 * register event instead. Every failure ends in handleAuthError. The Facebook path installs
 * handlers on the AuthLoader and returns its callback, so a later result re-enters startAuthFlow.
 */
package by.dorrinix.authentication.feature.base

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.certificate.AuthEventFlow
import app.certificate.AuthLoader
import app.certificate.AuthStateFlow
import app.error.ErrorMessage
import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.R
import by.dorrinix.authentication.core.backend.UserFetchFlow
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserSocialCredentials
import by.dorrinix.authentication.core.interactor.SocialInteractor
import by.dorrinix.authentication.core.interactor.appleAuth
import by.dorrinix.authentication.core.interactor.facebookAuth
import by.dorrinix.authentication.core.interactor.googleAuth
import by.dorrinix.authentication.core.interactor.smsAuth
import by.dorrinix.authentication.core.interactor.smsAuthCode
import by.dorrinix.authentication.core.interactor.socialAuth
import by.dorrinix.authentication.core.interactor.startSafetyCheck
import by.dorrinix.authentication.core.interactor.vkAuth
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import by.dorrinix.compose.snackbar.SnackbarCallback
import by.dorrinix.core.exception.AcceptSiteRulesException
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.NetworkException
import by.dorrinix.core.exception.TooManyRequestsException
import by.dorrinix.core.exception.TwoAuthCodeException
import by.dorrinix.sm.core.analytics.AnalyticsTracker
import by.dorrinix.sm.feature.task_close.DispatchingAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import social.SocialType

abstract class BaseViewModel(
    private val socialInteractor: SocialInteractor,
    private val resultHandler: AuthStateFlow,
    private val router: AuthEventFlow,
    private val callbackHolder: AuthLoader,
    val analyticsTrackers: MutableList<AnalyticsTracker>
) : ViewModel(), SnackbarCallback {

    /**
     * Raised only by startSafetyCheck; startAuthFlow never sets it. handleAuthError and the
     * safety-check callbacks clear it.
     */
    val loadingFlow = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingFlow.asStateFlow()

    /**
     * Null means no message. A StateFlow skips a value equal to the current one, so an equal
     * ErrorMessage emitted twice without a clear in between reaches collectors once.
     */
    val snackbarFlow = MutableStateFlow<ErrorMessage?>(null)
    val snackbar: StateFlow<ErrorMessage?> = snackbarFlow.asStateFlow()

    /**
     * Holds either a LoginResult after a sign-in or an AuthCaptchaError after a safety check, so
     * collectors of loginResult must check the type.
     */
    val captchaErrorFlow = MutableStateFlow<Any?>(null)
    val loginResult: StateFlow<Any?> = captchaErrorFlow.asStateFlow()

    /**
     * Set only for an unfinished social answer whose onlinerUser is present; otherwise
     * redirectFlow is set, never both. onAction resets both to null.
     */
    val messageFlow = MutableStateFlow<AuthUiState?>(null)
    val linkSocialEvent: StateFlow<AuthUiState?> = messageFlow.asStateFlow()

    val redirectFlow = MutableStateFlow<EmailUiState?>(null)
    val registerSocialEvent: StateFlow<EmailUiState?> = redirectFlow.asStateFlow()

    /**
     * Written only by handleAuthError for TwoAuthCodeException and never reset to null in this
     * class.
     */
    val twoAuthFlow = MutableStateFlow<AuthenticationState?>(null)
    val twoAuth: StateFlow<AuthenticationState?> = twoAuthFlow.asStateFlow()

    /**
     * Returns at once; the attempt runs in viewModelScope and is cancelled with the view model.
     * Each type reads its own arguments: SOCIAL needs login and password, APPLE needs accessToken,
     * SMS needs phone, and SMS_CODE needs phone and code. A required argument that is null ends
     * the coroutine silently, with no failure, snackbar or loading change. For example, SMS with
     * phone = null returns before any interactor call.
     */
    fun startAuthFlow(
        type: SocialType,
        screen: AnalyticsCategory,
        socialType: AnalyticsEventType,
        orderBy: String,
        login: String? = null,
        password: String? = null,
        phone: String? = null,
        code: String? = null,
        accessToken: String? = null,
    ) {
        viewModelScope.launch {
            when (type) {
                SocialType.SOCIAL -> socialInteractor.socialAuth(
                    login = login ?: return@launch,
                    password = password ?: return@launch,
                )

                SocialType.VK, SocialType.VKONTAKTE -> socialInteractor.vkAuth()

                SocialType.GOOGLE -> socialInteractor.googleAuth()

                SocialType.FACEBOOK -> socialInteractor.facebookAuth(accessToken ?: "")

                SocialType.APPLE -> socialInteractor.appleAuth(
                    accessToken = accessToken ?: return@launch
                )

                SocialType.SMS -> socialInteractor.smsAuthCode(
                    phone = phone ?: return@launch,
                    ignoreTries = false
                )

                // Unlike phone and code, accessToken is optional here and is passed as actionId,
                // possibly null.
                SocialType.SMS_CODE -> socialInteractor.smsAuth(phone = phone ?: return@launch, code = code ?: return@launch, actionId = accessToken)
            }.mapCatching { credentials ->
                // The answer's session (a social account the backend does not know yet, no token) goes to the social
                // link route when its e-mail has an account, else to the social register route; credentials are kept
                // in the user's system account and complete the sign-in (loginResult).
                val social = credentials as? UserSocialCredentials
                if (social != null && social.accessToken.isEmpty()) {
                    if (social.onlinerUser != null) messageFlow.emit(AuthUiState(social.sessionId, social.onlinerUser, social.socialUser, type))
                    else redirectFlow.emit(EmailUiState(social.sessionId, social.socialUser, type))
                } else {
                    val backend = socialInteractor.backend
                    // Builds a one-shot flow into which UserFetchFlow emits, runs it on
                    // backend.ioContext and takes the first User, cancelling the rest. If nothing
                    // is emitted, first() throws NoSuchElementException, which mapCatching turns
                    // into a failure for handleAuthError's fallback branch.
                    val user = flow<User> { backend.UserFetchFlow(credentials.accessToken, this) }.flowOn(backend.ioContext).first()
                    captchaErrorFlow.emit(LoginResult(AuthConfig.events.keepSession(user, credentials), credentials.accessToken))
                }
                credentials
            }.onSuccess {
                // Repeats the empty-token test from mapCatching, so link and register answers get
                // no user update, analytics step or close event.
                if ((it as? UserSocialCredentials)?.accessToken?.isEmpty() == true) return@onSuccess
                resultHandler.emitUserUpdate(it)
                BaseUseCase.trackAnalytics(
                    analyticsTrackers,
                    "Authorization step",
                    screen,
                    socialType,
                    orderBy
                )
                router.emitEvent(AuthRouter.CloseWithSuccess)
            }.onFailure {
                handleAuthError(it)
            }
        }
    }

    /**
     * Clears the link and register events so the StateFlows do not replay an event that was
     * already handled to a new collector.
     */
    override fun onAction() {
        viewModelScope.launch {
            messageFlow.emit(null)
            redirectFlow.emit(null)
        }
    }

    /**
     * Tracks the Facebook select step on every tracker at once, before any login outcome, then
     * replaces the AuthLoader's handlers. Since the handlers are overwritten, only the latest
     * call's screen and orderBy are used.
     */
    fun authenticateWithFacebook(
        screen: AnalyticsCategory,
        orderBy: String
    ): DispatchingAdapter {
        analyticsTrackers.forEach {
            it.trackSelectStep(
                screen,
                AnalyticsEventType.FACEBOOK,
                orderBy
            )
        }
        // The callbacks are plain lambdas, so they launch in viewModelScope (startAuthFlow does) to
        // reach the suspending calls. The login's access token signs in at the backend (POST /social/auth).
        callbackHolder.onSuccess = {
            startAuthFlow(SocialType.FACEBOOK, screen, AnalyticsEventType.FACEBOOK, orderBy, accessToken = it as String?)
        }
        callbackHolder.onFailure = { error ->
            viewModelScope.launch {
                handleAuthError(error)
            }
        }
        return callbackHolder.callback
    }

    /**
     * Raises loading before collecting. onLoading keeps it up. Success clears it and publishes
     * AuthCaptchaError with GUEST and the token through loginResult. A network error clears it and
     * shows the network message. onError goes through handleAuthError, which clears it too.
     */
    fun startSafetyCheck(context: Context, category: AnalyticsCategory, token: String) {
        viewModelScope.launch {
            loadingFlow.emit(true)
            socialInteractor.startSafetyCheck(context, category, token).collect {
                it.processResponse(
                    onLoading = { loadingFlow.emit(true) },
                    onError = { handleAuthError(it) },
                    onSuccess = {
                        loadingFlow.emit(false)
                        captchaErrorFlow.emit(
                            AuthCaptchaError(
                                category,
                                AnalyticsEventType.GUEST,
                                token
                            )
                        )
                    },
                    onNetworkError = {
                        loadingFlow.emit(false)
                        snackbarFlow.emit(ErrorMessage(message = R.string.error_network))
                    }
                )
            }
        }
    }

    /**
     * Clears loading first, then tests exception types top to bottom, and the first match wins.
     * AcceptSiteRulesException shows nothing. BackendException shows its own message text.
     * TwoAuthCodeException goes to twoAuth instead of the snackbar. Any other type, including
     * NoSuchElementException from an empty user fetch, gets the fallback message.
     */
    suspend fun handleAuthError(exception: Throwable) {
        loadingFlow.emit(false)
        when (exception) {
            is InternetException -> snackbarFlow.emit(ErrorMessage(message = 2131952224))
            is NetworkException -> snackbarFlow.emit(ErrorMessage(message = 2131952222))
            is AcceptSiteRulesException -> Unit
            is BackendException -> snackbarFlow.emit(ErrorMessage(messageString = exception.message))
            is TwoAuthCodeException -> twoAuthFlow.emit(
                AuthenticationState(
                    exception.url,
                    exception.method,
                    exception.body,
                    exception.tries,
                    exception.interval,
                    exception.phone
                )
            )
            is TooManyRequestsException -> snackbarFlow.emit(ErrorMessage(message = 2131951920))
            else -> snackbarFlow.emit(ErrorMessage(message = 2131952223))
        }
    }
}
