package by.dorrinix.authentication.feature.password_new

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.IntentCompat
import auth.AuthSuccess
import by.dorrinix.authentication.AuthManager
import by.dorrinix.core.common.widget.OnlinerPasswordView
import by.dorrinix.sm.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/*
 * What the XML new-password screen (PasswordNewActivity) names and the tree lacks: its view model from Koin and the
 * observer that checks the screen's reset link ("PATH", "KEY") and shows the view model's state on the screen.
 */

/** The screen's view model, the one Koin keeps for the activity. */
class PasswordNewInteractorFactory(private val activity: PasswordNewActivity) : () -> PasswordNewViewModel {
    override fun invoke(): PasswordNewViewModel = activity.getViewModel()
}

/** The observer of the screen's view model. */
class PasswordNewViewModelFactory(private val activity: PasswordNewActivity) : () -> PasswordNewScreen {
    override fun invoke() = PasswordNewScreen(activity.getViewModel(), activity.get())
}

/**
 * Checks the screen's reset link, then shows the view model's state while it lives: loading, the sign-in the new
 * password gives (kept in the system account; the screen closes with RESULT_OK), an expired link or a refusal under
 * the password.
 */
class PasswordNewScreen(private val viewModel: PasswordNewViewModel, private val authManager: AuthManager) {
    suspend fun observe(activity: PasswordNewActivity) = coroutineScope {
        val response = IntentCompat.getParcelableExtra(
            activity.intent, AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, AccountAuthenticatorResponse::class.java
        )
        val password = activity.findViewById<OnlinerPasswordView>(R.id.newPassword)
        val path = activity.intent.getStringExtra("PATH")
        val key = activity.intent.getStringExtra("KEY")
        if (path != null && key != null) CheckResetLinkAction(viewModel, path, key)(this)
        launch { viewModel.loading.collect { activity.showLoading(it) } }
        launch {
            viewModel.newPassword.filterNotNull().collect { success: AuthSuccess ->
                authManager.completeAuthentication(activity, response, success.user, success.credentials)
            }
        }
        launch { viewModel.submitting.collect { expired -> if (expired == true) password.setError(R.string.restore_err) } }
        launch {
            viewModel.snackbar.filterNotNull().collect { error ->
                password.setError(error.messageString ?: error.message?.let(activity::getString))
            }
        }
    }
}

/** The system back while the screen shows: made by the screen, never added to its dispatcher. */
class PasswordNewResultHandler(private val activity: PasswordNewActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = activity.finish()
}
