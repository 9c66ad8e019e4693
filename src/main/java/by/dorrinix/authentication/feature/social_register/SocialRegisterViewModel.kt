/*
 * Holds the social register screen's state in five private MutableStateFlows, each exposed
 * read-only. register checks the e-mail and sets loading. It then runs the registration request
 * and a user fetch on the backend's io context and emits Done(user, credentials) to navigation.
 * Any failure is mapped and passed to handleError, which clears loading and routes the error into
 * the profile-exists, error or two-factor flow. A StateFlow keeps its last value and drops equal
 * ones, so screens reset the two-factor and profile-exists values after using them.
 */
package by.dorrinix.authentication.feature.social_register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorMessage
import by.dorrinix.authentication.R
import by.dorrinix.authentication.core.backend.RegistrationErrorMapper
import by.dorrinix.authentication.core.backend.SocialRegisterFlow
import by.dorrinix.authentication.core.backend.UserFetchFlow
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.interactor.TokenBackendHolder
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import by.dorrinix.authentication.feature.base.EmailUiState
import by.dorrinix.compose.snackbar.SnackbarCallback
import by.dorrinix.core.exception.BackendException
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.ProfileExistException
import by.dorrinix.core.exception.TwoAuthCodeException
import by.dorrinix.sm.core.analytics.AnalyticsTracker
import errors.toErrorMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import navigation.Done
import retrofit2.HttpException

/**
 * The social register screen's state (SocialRegisterScreen): registers the social sign-in's session with an
 * e-mail (POST /social/register), then signs in with the new account ([navigation] becomes Done). An e-mail that
 * already has an account shows the profile-exists dialog; a two-factor request goes to the two-factor screen.
 * A snackbar's action clears the error.
 */
class SocialRegisterViewModel(
    private val tokenBackendHolder: TokenBackendHolder,
    val analyticsTrackers: List<AnalyticsTracker>,
) : ViewModel(), SnackbarCallback {

    /**
     * Becomes true only after the blank-e-mail check passes, and returns to false on success or in
     * handleError.
     */
    private val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    /**
     * Set by blank input and by most failures; onAction clears it.
     */
    private val errorState = MutableStateFlow<ErrorMessage?>(null)
    val error = errorState.asStateFlow()

    /**
     * Holds the exception's message, or "" when it has none. resetProfileExist must run before the
     * same message can show again.
     */
    private val profileExistState = MutableStateFlow<String?>(null)
    val profileExistError = profileExistState.asStateFlow()

    /**
     * register only ever emits Done here, and nothing in this class resets it, so it stays Done
     * after a success.
     */
    private val navigationState = MutableStateFlow<Any?>(null)
    val navigation = navigationState.asStateFlow()

    /**
     * Holds the data the two-factor screen needs; resetTwoFactorState clears it once that screen
     * is opened.
     */
    private val twoFactorStateFlow = MutableStateFlow<AuthenticationState?>(null)

    /** The XML social register screen's request, e-mail and empty-e-mail message (its ActivityUserLoader hands them in). */
    var registerForm: (() -> Triple<EmailUiState, String, String>)? = null
    val twoFactorState = twoFactorStateFlow.asStateFlow()

    /**
     * The snackbar's action clears the shown error.
     */
    override fun onAction() {
        viewModelScope.launch { errorState.emit(null) }
    }

    suspend fun resetTwoFactorState() {
        twoFactorStateFlow.emit(null)
    }

    /**
     * Written directly instead of by emit, so it can be called outside a coroutine.
     */
    fun resetProfileExist() {
        profileExistState.value = null
    }

    /** Registers [state]'s social session with [email]; an empty e-mail is refused with [emptyEmailMessage]. */
    fun register(state: EmailUiState?, email: String, emptyEmailMessage: String) {
        viewModelScope.launch {
            // isBlank rejects "" and "   " alike. This path returns before loading is set, so no
            // spinner appears.
            if (email.isBlank()) {
                errorState.emit(ErrorMessage(messageString = emptyEmailMessage))
                return@launch
            }
            loadingState.emit(true)
            // Read once, so both requests and the error mapping use the same backend.
            val backend = tokenBackendHolder.backend
            try {
                // A null session id is sent as "". first() takes the first credentials emitted; a
                // flow that emits none throws, and that throw lands in the catch below.
                val credentials = flow<UserCredentials> { SocialRegisterFlow(backend, state?.sessionId ?: "", email)(this) }
                    .flowOn(backend.ioContext).first()
                // The user fetch uses the access token just returned, so it runs only after
                // registration succeeds.
                val user = flow<User> { backend.UserFetchFlow(credentials.accessToken, this) }
                    .flowOn(backend.ioContext).first()
                // Loading is cleared before navigation, so the screen is no longer loading when it
                // sees Done.
                loadingState.emit(false)
                navigationState.emit(Done(user, credentials))
            } catch (e: Throwable) {
                handleError(
                    if (e is HttpException) {
                        // The mapper is run with a collector that ignores values. If it throws,
                        // the thrown exception, for example a ProfileExistException, replaces the
                        // HTTP error; if it returns normally, the original HttpException is passed
                        // on.
                        try {
                            RegistrationErrorMapper(backend)(FlowCollector {}, e)
                            e
                        } catch (mapped: Throwable) {
                            mapped
                        }
                    } else {
                        // Errors that are not HTTP errors go through the backend's general mapper
                        // instead.
                        backend.errorMapper.mapToException(e)
                    },
                )
            }
        }
    }

    /**
     * The branches are checked in order and the first match wins. Anything unmatched becomes a
     * generic error message, and a two-factor exception's fields are copied into an
     * AuthenticationState.
     */
    private suspend fun handleError(throwable: Throwable) {
        loadingState.emit(false)
        when (throwable) {
            is ProfileExistException -> profileExistState.emit(throwable.message ?: "")
            is BackendException -> errorState.emit(ErrorMessage(messageString = throwable.message))
            is InternetException -> errorState.emit(ErrorMessage(message = R.string.error_internet_message))
            is TwoAuthCodeException -> twoFactorStateFlow.emit(
                AuthenticationState(
                    url = throwable.url,
                    method = throwable.method,
                    body = throwable.body,
                    tries = throwable.tries,
                    interval = throwable.interval,
                    phone = throwable.phone,
                ),
            )
            else -> errorState.emit(throwable.toErrorMessage())
        }
    }
}
