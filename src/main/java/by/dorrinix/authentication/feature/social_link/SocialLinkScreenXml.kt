package by.dorrinix.authentication.feature.social_link

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.core.entity.OnlinerUser
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryActivity
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailActivity
import by.dorrinix.authentication.feature.social_register.SocialRegisterActivity
import by.dorrinix.core.network.catchError
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import social.SocialType

/*
 * The members the XML social link screen (SocialLinkActivity) calls on its view model. The screen's extras: the
 * social sign-in's network ("social_type"), the account its e-mail belongs to ("onliner_user") and the social
 * sign-in's session ("session_id", which the backend's answer named; nothing in this version opens the screen with
 * it). Its other buttons open the screens the sign-in goes on in, with the same extras.
 */

val SocialLinkViewModel.isLoading: StateFlow<Boolean>
    get() = loading

/** Links the social sign-in to the account with its password (POST /social/login); the session is kept. */
fun SocialLinkViewModel.linkProfile(password: String, socialType: SocialType?) {
    val login = screenArgs?.get<OnlinerUser>("onliner_user")?.userEmail
    viewModelScope.launch {
        loadingState.emit(true)
        authInteractor.signIn(screenArgs?.get<String>("session_id"), password, login)
            .onEach {
                AuthConfig.events.keepSession(it.user, it.credentials)
                SocialLinkSuccessHandler(this@linkProfile, socialType)(it)
            }
            .catchError { handleError(it) }
            .launchIn(viewModelScope)
    }
}

fun SocialLinkViewModel.onForgotPasswordClicked(@Suppress("UNUSED_PARAMETER") socialType: SocialType?) =
    open(PasswordRecoveryActivity::class.java)
        .putExtra(PasswordRecoveryActivity.EXTRA_ARG_EMAIL, screenArgs?.get<OnlinerUser>("onliner_user")?.userEmail)

fun SocialLinkViewModel.onLinkAnotherProfileClicked(@Suppress("UNUSED_PARAMETER") socialType: SocialType?) =
    open(SocialLinkEmailActivity::class.java)

fun SocialLinkViewModel.onRegisterNewProfileClicked(@Suppress("UNUSED_PARAMETER") socialType: SocialType?) =
    open(SocialRegisterActivity::class.java)

/** The site rules' links: R8's lambdas, no body of them is known. */
fun SocialLinkViewModel.onRulesOneClicked() = Unit

fun SocialLinkViewModel.onRulesTwoClicked() = Unit

/** The screen's launcher's answer: the screen itself closes on a signed-in one, nothing here to do. */
fun SocialLinkViewModel.onActivityResult(@Suppress("UNUSED_PARAMETER") result: ActivityResult?) = Unit

/** [screen] with this screen's extras, for the screen to start for its result (the view model holds no activity). */
private fun SocialLinkViewModel.open(screen: Class<*>): Intent {
    val context = GlobalContext.get().get<Context>()
    val extras = screenArgs?.let { args -> bundleOf(*args.keys().map { it to args.get<Any?>(it) }.toTypedArray()) }
    return Intent(context, screen).putExtras(extras ?: Bundle())
}
