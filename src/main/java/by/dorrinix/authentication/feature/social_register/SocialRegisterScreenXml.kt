package by.dorrinix.authentication.feature.social_register

import android.app.Activity
import android.widget.EditText
import androidx.core.os.BundleCompat
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.core.entity.SocialUser
import by.dorrinix.authentication.feature.base.EmailUiState
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthActivity
import by.dorrinix.sm.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import navigation.Done
import org.koin.androidx.viewmodel.ext.android.getViewModel
import social.SocialType

/*
 * What the XML social register screen (SocialRegisterActivity) names and the tree lacks. Its view model is the
 * social register view model; the screen's extras: the social sign-in's network ("social_type"), its user
 * ("social_user") and its session ("session_id", which the backend's answer named; nothing in this version opens the
 * screen with it).
 */

typealias SocialRegisterFactory = SocialRegisterViewModel

/** Registers the social sign-in's session with the typed e-mail (POST /social/register). */
fun SocialRegisterViewModel.registerViaSocial() {
    val (state, email, emptyEmailMessage) = registerForm?.invoke() ?: return
    register(state, email, emptyEmailMessage)
}

/**
 * Runs while the screen lives (the screen launches it): hands the screen's request and typed e-mail to the view model
 * and shows its state: loading, a refusal (or an e-mail that has an account) under the e-mail, the kept session of
 * the new account (the screen closes with RESULT_OK), a two-factor request (the two-factor screen).
 */
internal class ActivityUserLoader(private val activity: SocialRegisterActivity) {
    suspend operator fun invoke() = coroutineScope {
        val viewModel = activity.getViewModel<SocialRegisterViewModel>()
        val email = activity.findViewById<EditText>(R.id.email)
        val emailContainer = activity.findViewById<TextInputLayout>(R.id.emailContainer)
        val extras = activity.intent.extras
        val request = EmailUiState(
            extras?.getString("session_id"),
            extras?.let { BundleCompat.getParcelable(it, "social_user", SocialUser::class.java) },
            runCatching { SocialType.valueOf(extras?.getString("social_type").orEmpty()) }.getOrNull(),
        )
        viewModel.registerForm = { Triple(request, email.text.toString(), activity.getString(R.string.error_empty_email)) }
        launch { viewModel.loading.collect { activity.setLoading(it) } }
        launch { viewModel.error.collect { error -> emailContainer.error = error?.let { it.messageString ?: it.message?.let(activity::getString) } } }
        launch { viewModel.profileExistError.filterNotNull().collect { emailContainer.error = it.ifEmpty { activity.getString(R.string.profile_exist_text) } } }
        launch {
            viewModel.navigation.filterNotNull().collect { done ->
                if (done is Done) {
                    AuthConfig.events.keepSession(done.first, done.second)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }
        launch {
            viewModel.twoFactorState.filterNotNull().collect { state ->
                viewModel.resetTwoFactorState()
                activity.startActivity(TwoFactorAuthActivity.intent(activity, state))
            }
        }
    }
}

/** The site rules' links: R8's lambdas, no body of them is known. */
internal class RulesOneClickAction(@Suppress("UNUSED_PARAMETER") activity: SocialRegisterActivity) : () -> Unit {
    override fun invoke() = Unit
}

internal class RulesTwoClickAction(@Suppress("UNUSED_PARAMETER") activity: SocialRegisterActivity) : () -> Unit {
    override fun invoke() = Unit
}
