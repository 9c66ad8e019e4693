/*
 * Shows an email and password form for a social account, taking the account's icon and name from
 * the launching intent. onCreate wires the inputs, the rule links and the buttons, then starts
 * ActivityUserLoader. Submit hands off to viewModel.registerViaEmail. Password recovery runs as a
 * child activity, and its result can close this screen with RESULT_OK.
 */
package by.dorrinix.authentication.feature.social_link_email

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import base.LoadingActivity
import by.dorrinix.authentication.core.entity.SocialUser
import by.dorrinix.core.common.textwatcher.InputLayoutTextWatcher
import by.dorrinix.core.utils.hideProgress
import by.dorrinix.core.utils.showProgress
import by.dorrinix.sm.R
import databinding.ActivitySocialLinkEmailBinding
import drawable.SocialIconDrawable
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import links.applyLinks
import model.SocialType
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SocialLinkEmailActivity : LoadingActivity() {

    private lateinit var binding: ActivitySocialLinkEmailBinding
    private lateinit var flatToolbarProgress: View

    private val viewModel by viewModel<BindingFactory>()

    /**
     * Shows the toolbar progress and disables both action buttons while loading, so recovery and
     * submit can't be tapped during a pending operation.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) flatToolbarProgress.showProgress() else flatToolbarProgress.hideProgress(false)
        binding.passwordRecovery.isEnabled = !isLoading
        binding.makeLogin.isEnabled = !isLoading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)
        binding = ActivitySocialLinkEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The progress view is looked up by id rather than through binding. The lookup must come
        // after setContentView, and setLoading needs it done first because the property is
        // lateinit.
        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)
        binding.emailContainer.apply {
            // Inside apply, this is the email container, so the watcher gets the layout while it
            // listens to the text field inside it.
            binding.email.addTextChangedListener(InputLayoutTextWatcher(this))
        }
        binding.passwordContainer.apply {
            binding.password.addTextChangedListener(InputLayoutTextWatcher(this))
        }
        // A missing or unknown social type leaves the avatar unchanged
        val socialType = try {
            SocialType.valueOf(intent.extras?.getString("social_type") ?: "")
        } catch (e: Throwable) {
            null
        }
        socialType
            ?.let { binding.avatar.setImageDrawable(SocialIconDrawable(this, it)) }

        // The social user is optional. Without extras or a user, the name view keeps its layout
        // text.
        intent.extras
            ?.let { BundleCompat.getParcelable(it, "social_user", SocialUser::class.java) }
            ?.let { binding.name.text = it.name }

        binding.rulesLayout.rulesCheckbox.setText(R.string.accept_site_rules_checkbox)
        binding.rulesLayout.rulesOne.applyLinks(
            input = getString(R.string.accept_site_rules_one),
            customUnderline = false,
            action = RulesOneClickAction(this)
        )
        binding.rulesLayout.rulesTwo.applyLinks(
            input = getString(R.string.accept_site_rules_two),
            customUnderline = false,
            action = RulesTwoClickAction(this)
        )
        // Without a LinkMovementMethod, the link spans added by applyLinks would not react to
        // taps.
        binding.rulesLayout.rulesOne.movementMethod = LinkMovementMethod()
        binding.rulesLayout.rulesTwo.movementMethod = LinkMovementMethod()

        binding.passwordRecovery.setOnClickListener(passwordRecoveryClickListener)
        binding.makeLogin.setOnClickListener(submitClickListener)

        binding.toolbar.back.setImageResource(R.drawable.ic_arrow_back)
        binding.toolbar.back.setOnClickListener(backClickListener)

        // The loader runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { ActivityUserLoader(this@SocialLinkEmailActivity)() }
    }

    private val backClickListener = View.OnClickListener { onBackPressed() }

    private val passwordRecoveryClickListener = View.OnClickListener {
        // A null field becomes an empty string, so the recovery screen always receives the email
        // extra.
        val email = binding.email.text?.toString().orEmpty()
        val intent = Intent(this, RecoveryPasswordActivity::class.java)
        intent.putExtra(RecoveryPasswordActivity.EXTRA_ARG_EMAIL, email)
        resultLauncher.launch(intent)
    }

    private val submitClickListener = View.OnClickListener { viewModel.registerViaEmail() }

    /**
     * Created as a property initializer, so it is registered before the activity is started, as
     * the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RecoveryPasswordActivity.RESULT_PASSWORD_ISSUED) {
                // runBlocking waits on the main thread until userLoader returns, so it has
                // finished before RESULT_OK is set and the screen closes.
                runBlocking { viewModel.userLoader.invoke() }
                setResult(RESULT_OK)
                finish()
            }
        }
}
