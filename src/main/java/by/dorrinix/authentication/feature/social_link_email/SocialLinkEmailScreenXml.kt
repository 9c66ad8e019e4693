package by.dorrinix.authentication.feature.social_link_email

import android.app.Activity
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthActivity
import by.dorrinix.sm.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import social.SocialType

/*
 * What the XML e-mail link screen (SocialLinkEmailActivity) names and the tree lacks. Its view model is the e-mail
 * link view model; the screen's extras: the social sign-in's network ("social_type"), its user ("social_user") and
 * its session ("session_id", which the backend's answer named; nothing in this version opens the screen with it).
 */

typealias BindingFactory = SocialLinkEmailViewModel

/** The password recovery screen, under the name this screen opens it by. */
typealias RecoveryPasswordActivity = by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryActivity

/** What the screen's form holds: the social sign-in's session and network, the typed e-mail and password. */
class LinkForm(val sessionId: String?, val socialType: SocialType?, val email: String, val password: String)

/** Links the social sign-in to the account of the typed e-mail and password (POST /social/login). */
fun SocialLinkEmailViewModel.registerViaEmail() {
    val form = linkForm?.invoke() ?: return
    login(form.sessionId, form.email, form.password, form.socialType?.analyticsType())
}

/** After a reset letter was sent: nothing to load, the letter's link sets the new password. */
val SocialLinkEmailViewModel.userLoader: suspend () -> Unit
    get() = {}

/**
 * Runs while the screen lives (the screen launches it): hands the typed e-mail and password to the view model and
 * shows its state: loading, a refusal under the password, the kept session (the screen closes with RESULT_OK), a
 * two-factor request (the two-factor screen).
 */
internal class ActivityUserLoader(private val activity: SocialLinkEmailActivity) {
    suspend operator fun invoke() = coroutineScope {
        val viewModel = activity.getViewModel<SocialLinkEmailViewModel>()
        val email = activity.findViewById<android.widget.EditText>(R.id.email)
        val password = activity.findViewById<android.widget.EditText>(R.id.password)
        val passwordContainer = activity.findViewById<TextInputLayout>(R.id.passwordContainer)
        val socialType = runCatching { SocialType.valueOf(activity.intent.getStringExtra("social_type").orEmpty()) }.getOrNull()
        viewModel.linkForm = { LinkForm(activity.intent.getStringExtra("session_id"), socialType, email.text.toString(), password.text.toString()) }
        launch { viewModel.loading.collect { activity.setLoading(it) } }
        launch { viewModel.errorMessage.collect { error -> passwordContainer.error = error?.let { it.messageString ?: it.message?.let(activity::getString) } } }
        launch {
            viewModel.successMessage.filterNotNull().collect {
                AuthConfig.events.keepSession(it.user, it.credentials)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
        launch {
            viewModel.twoAuthCodeFlow.filterNotNull().collect { state ->
                viewModel.resetTwoAuthCode()
                activity.startActivity(TwoFactorAuthActivity.intent(activity, state))
            }
        }
    }
}

/** The site rules' links: R8's lambdas, no body of them is known. */
internal class RulesOneClickAction(@Suppress("UNUSED_PARAMETER") activity: SocialLinkEmailActivity) : () -> Unit {
    override fun invoke() = Unit
}

internal class RulesTwoClickAction(@Suppress("UNUSED_PARAMETER") activity: SocialLinkEmailActivity) : () -> Unit {
    override fun invoke() = Unit
}
