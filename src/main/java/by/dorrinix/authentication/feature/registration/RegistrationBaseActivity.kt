package by.dorrinix.authentication.feature.registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType
import base.LoadingActivity
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.feature.auth_sheet.loginWithFacebook
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailOrResetPasswordActivity
import by.dorrinix.authentication.feature.social.collectSocialAnswers
import by.dorrinix.core.common.textwatcher.InputLayoutTextWatcher
import by.dorrinix.sm.R
import databinding.ActivityRegistrationBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import social.SocialType

/**
 * The registration screen's base (the XML form of the auth sheet's Register route; not in the tree): an e-mail and
 * a password typed twice registered through the registration view model (POST /registration); once the backend
 * sent its letter, the e-mail confirmation screen explains it. A refusal shows under the e-mail; the social buttons
 * sign up as the sheet's do (a new social account opens the social registration, a known one signs in and the screen
 * closes with it). [setLoading] turns the buttons off while a request runs.
 */
abstract class RegistrationBaseActivity : LoadingActivity() {

    protected lateinit var binding: ActivityRegistrationBinding
    lateinit var flatToolbarProgress: View
    lateinit var facebook: View
    lateinit var vkontakte: View

    private val viewModel: RegistrationViewModel by viewModel()
    private val authManager: AuthManager by inject()

    /** The social register screen keeps the session itself; back here the sign-in is done once an account is kept. */
    private val socialRegisterLauncher = registerForActivityResult(StartActivityForResult()) {
        authManager.getAccount()?.let { account -> authManager.completeLogin(this, null, account, authManager.cachedAccessToken().orEmpty()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.signup_title)
        setSupportActionBar(toolbar)
        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)
        facebook = findViewById(R.id.facebook)
        vkontakte = findViewById(R.id.vkontakte)
        binding.email.addTextChangedListener(InputLayoutTextWatcher(binding.emailContainer))

        binding.register.setOnClickListener {
            viewModel.registerUser(binding.email.text.toString(), binding.password.text.toString(), binding.passwordRepeat.text.toString())
        }
        facebook.setOnClickListener {
            loginWithFacebook(this, viewModel.authenticateWithFacebook(AnalyticsCategory.REGISTRATION, "registration_page"))
        }
        findViewById<View>(R.id.google).setOnClickListener {
            viewModel.startAuthFlow(SocialType.GOOGLE, AnalyticsCategory.REGISTRATION, AnalyticsEventType.GMAIL, "registration_page")
        }
        vkontakte.setOnClickListener {
            viewModel.startAuthFlow(SocialType.VK, AnalyticsCategory.REGISTRATION, AnalyticsEventType.VK, "registration_page")
        }

        // The screen's state shows once the screen (its subclass too) is set up.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.loading.collect { setLoading(it) } }
                collectSocialAnswers(this@RegistrationBaseActivity, viewModel, authManager, null, socialRegisterLauncher)
                launch {
                    viewModel.snackbar.collect { error ->
                        binding.emailContainer.error = error?.let { it.messageString ?: it.message?.let(::getString) }
                    }
                }
                launch {
                    viewModel.state.filterNotNull().collect { registered ->
                        startActivity(
                            Intent(this@RegistrationBaseActivity, ConfirmEmailOrResetPasswordActivity::class.java)
                                .putExtra("EXPLAIN", getString(R.string.registration_email_sent, registered.token))
                        )
                        finish()
                    }
                }
            }
        }
    }
}
