package by.dorrinix.authentication.feature.confirm_email

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.IntentCompat
import app.error.ErrorMessage
import auth.AuthSuccess
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.feature.password_new.PasswordNewActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/*
 * What the XML e-mail confirmation screen (ConfirmEmailOrResetPasswordActivity) names and the tree lacks: its view
 * model from Koin, the observer that shows the view model's state on the screen, the view model's requests for the
 * link the screen was started with ("PATH", "KEY", "ACTION"), its ways of the link (ConfirmActionType) and its
 * buttons.
 */

/** What a link asks for: its ordinal is the screen's "ACTION" extra; RESET is a password reset, the others confirm. */
enum class ConfirmActionType { CONFIRM, RESET }

/** The screen's view model, the one Koin keeps for the activity. */
class EmailConfirmInteractorFactory(private val activity: ConfirmEmailOrResetPasswordActivity) : () -> ConfirmEmailViewModel {
    override fun invoke(): ConfirmEmailViewModel = activity.getViewModel()
}

/** The observer of the screen's view model. */
class EmailConfirmViewModelFactory(private val activity: ConfirmEmailOrResetPasswordActivity) : () -> EmailConfirmScreen {
    override fun invoke() = EmailConfirmScreen(activity.getViewModel(), activity.get())
}

/**
 * Shows the view model's state on the screen while it lives: loading, the sign-in a confirmation gives (kept in
 * the system account; the screen closes with RESULT_OK), an expired link, a refusal's message, a reset link handed
 * on to the new-password screen.
 */
class EmailConfirmScreen(private val viewModel: ConfirmEmailViewModel, private val authManager: AuthManager) {
    @Suppress("UNCHECKED_CAST")
    suspend fun observe(activity: ConfirmEmailOrResetPasswordActivity) = coroutineScope {
        val response = IntentCompat.getParcelableExtra(
            activity.intent, AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, AccountAuthenticatorResponse::class.java
        )
        launch { viewModel.loadingFlow.collect { activity.showLoading(it as Boolean) } }
        launch {
            (viewModel.successFlow.filterNotNull()).collect {
                val success = it as AuthSuccess
                authManager.completeAuthentication(activity, response, success.user, success.credentials)
            }
        }
        launch { viewModel.errorFlow.collect { if (it == true) ConfirmEmailOrResetPasswordActivity.showExpiredState(activity) } }
        launch {
            viewModel.snackbarFlow.filterNotNull().collect {
                val error = it as ErrorMessage
                val text = error.messageString ?: error.message?.let(activity::getString)
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
            }
        }
        launch {
            viewModel.resetLinkState.filterNotNull().collect {
                val (path, key) = it as Pair<String, String>
                activity.startActivity(Intent(activity, PasswordNewActivity::class.java).putExtra("PATH", path).putExtra("KEY", key))
                activity.finish()
            }
        }
    }
}

/** The screen's page view: nothing more is known of it (the view model reports nowhere). */
suspend fun ConfirmEmailViewModel.perform() = Unit

/** A password reset link: the new-password screen checks it and takes the new password. */
suspend fun ConfirmEmailViewModel.resetPassword(path: String, key: String) {
    resetLinkState.emit(path to key)
}

/** The system back while the screen shows: made by the screen, never added to its dispatcher. */
class EmailConfirmResultHandler(private val activity: ConfirmEmailOrResetPasswordActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = activity.finish()
}

/**
 * The screen's button: kind 0 opens the e-mail app (to follow the letter's link), kind 1 (an expired link's "enter
 * the app") closes the screen.
 */
class EmailConfirmClickListener(private val activity: ConfirmEmailOrResetPasswordActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> try {
                activity.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
            }
            else -> activity.finish()
        }
    }
}
