package by.dorrinix.authentication.feature.social

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType
import app.error.ErrorMessage
import base.LoadingActivity
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.feature.auth_sheet.RegistrationAuthState
import by.dorrinix.authentication.feature.auth_sheet.loginWithFacebook
import by.dorrinix.authentication.feature.authentication.AuthenticationViewModel
import by.dorrinix.authentication.feature.authentication.LoginLambda
import by.dorrinix.authentication.feature.authentication.clearAuthSuccess
import by.dorrinix.authentication.feature.authentication.clearTwoFactorState
import by.dorrinix.authentication.feature.base.BaseViewModel
import by.dorrinix.authentication.feature.base.LoginResult
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryActivity
import by.dorrinix.authentication.feature.registration.OnlinerRegistrationActivity
import by.dorrinix.authentication.feature.social_register.SocialRegisterActivity
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthActivity
import by.dorrinix.sm.R
import com.google.android.material.textfield.TextInputLayout
import handler.AuthSuccessHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import social.SocialType

/**
 * The sign-in screen's base (the XML form of the auth sheet's Login route; not in the tree): a login and password
 * signed in through the sign-in view model (POST /login); the session is kept in the system account and the caller
 * (or the account manager's [AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE]) gets RESULT_OK. A refusal shows
 * under the password; a login that asks for a code opens the two-factor screen. "Register" and "Forgot your
 * password?" open their screens; the social buttons sign in as the sheet's do. [setLoading] turns the buttons off
 * while a request runs.
 */
abstract class AuthenticationBaseActivity : LoadingActivity() {

    lateinit var flatToolbarProgress: View
    lateinit var facebook: View
    lateinit var vkontakte: View
    lateinit var makeLogin: View
    lateinit var register: View
    lateinit var passwordRecovery: View

    private val viewModel: AuthenticationViewModel by viewModel()
    private val socialViewModel: RegistrationAuthState by viewModel()
    private val authManager: AuthManager by inject()
    private val successHandler: AuthSuccessHandler by inject()

    private val response: AccountAuthenticatorResponse?
        get() = IntentCompat.getParcelableExtra(intent, AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, AccountAuthenticatorResponse::class.java)

    /**
     * The two-factor and social register screens keep the session themselves; back here the sign-in is done once an
     * account is kept.
     */
    private val twoFactorLauncher = registerForActivityResult(StartActivityForResult()) {
        authManager.getAccount()?.let { account ->
            authManager.completeLogin(this, response, account, authManager.cachedAccessToken().orEmpty())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.sign_in_title)
        setSupportActionBar(toolbar)
        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)
        facebook = findViewById(R.id.facebook)
        vkontakte = findViewById(R.id.vkontakte)
        makeLogin = findViewById(R.id.makeLogin)
        register = findViewById(R.id.register)
        passwordRecovery = findViewById(R.id.passwordRecovery)
        val login = findViewById<EditText>(R.id.email)
        val password = findViewById<EditText>(R.id.password)
        val loginContainer = findViewById<TextInputLayout>(R.id.emailContainer)
        val passwordContainer = findViewById<TextInputLayout>(R.id.passwordContainer)

        makeLogin.setOnClickListener {
            val loginText = login.text.toString()
            val passwordText = password.text.toString()
            loginContainer.error = if (loginText.isEmpty()) getString(R.string.field_message_empty) else null
            passwordContainer.error = if (passwordText.isEmpty()) getString(R.string.field_message_empty) else null
            if (loginText.isNotEmpty() && passwordText.isNotEmpty()) {
                lifecycleScope.launch { LoginLambda(viewModel, loginText, passwordText)(this) }
            }
        }
        register.setOnClickListener { startActivity(Intent(this, OnlinerRegistrationActivity::class.java)) }
        passwordRecovery.setOnClickListener { startActivity(Intent(this, PasswordRecoveryActivity::class.java)) }
        facebook.setOnClickListener {
            loginWithFacebook(this, socialViewModel.authenticateWithFacebook(AnalyticsCategory.LOGIN, "login_page"))
        }
        findViewById<View>(R.id.google).setOnClickListener {
            socialViewModel.startAuthFlow(SocialType.GOOGLE, AnalyticsCategory.LOGIN, AnalyticsEventType.GMAIL, "login_page")
        }
        vkontakte.setOnClickListener {
            socialViewModel.startAuthFlow(SocialType.VK, AnalyticsCategory.LOGIN, AnalyticsEventType.VK, "login_page")
        }

        // The screen's state shows once the screen (its subclass too) is set up.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.loading.collect { setLoading(it) } }
                launch { socialViewModel.loading.collect { setLoading(it) } }
                launch { viewModel.error.collect { passwordContainer.error = it?.text() } }
                launch { socialViewModel.snackbar.collect { message -> message?.let { passwordContainer.error = it.text() } } }
                collectSocialAnswers(this@AuthenticationBaseActivity, socialViewModel, authManager, response, twoFactorLauncher)
                launch {
                    viewModel.authSuccess.collect { success ->
                        success ?: return@collect
                        viewModel.clearAuthSuccess()
                        authManager.completeAuthentication(this@AuthenticationBaseActivity, response, success.user, success.credentials)
                        successHandler.OnAuthSuccess()
                    }
                }
                launch {
                    viewModel.authenticationState.collect { state ->
                        state ?: return@collect
                        viewModel.clearTwoFactorState()
                        twoFactorLauncher.launch(TwoFactorAuthActivity.intent(this@AuthenticationBaseActivity, state))
                    }
                }
            }
        }
    }

    private fun ErrorMessage.text(): String? = messageString ?: message?.let { getString(it) }
}

/**
 * The social buttons' answers on the XML sign-in and registration screens: a social account the backend does not know
 * yet opens SocialRegisterActivity with its session ([launcher]'s result completes the sign-in); an account the
 * backend knows signs in and [activity] closes with it.
 */
internal fun CoroutineScope.collectSocialAnswers(
    activity: Activity,
    viewModel: BaseViewModel,
    authManager: AuthManager,
    response: AccountAuthenticatorResponse?,
    launcher: ActivityResultLauncher<Intent>,
) {
    launch {
        viewModel.loginResult.collect { result ->
            if (result is LoginResult) authManager.completeLogin(activity, response, result.account, result.token)
        }
    }
    launch {
        viewModel.registerSocialEvent.collect { request ->
            request ?: return@collect
            viewModel.onAction()
            launcher.launch(
                Intent(activity, SocialRegisterActivity::class.java).putExtra("session_id", request.sessionId)
                    .putExtra("social_user", request.socialUser).putExtra("social_type", request.socialType?.name)
            )
        }
    }
}
