/*
 * Offers registration with a social account, showing its icon, name and email from the launching
 * intent. It also offers a switch to linking the account to an email login instead. Register calls
 * viewModel.registerViaSocial, while link profile forwards this intent's extras to
 * SocialLinkEmailActivity. Whatever that child returns, this screen finishes, and it passes on
 * RESULT_OK only when the child reported it.
 */
package by.dorrinix.authentication.feature.social_register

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
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailActivity
import by.dorrinix.core.common.textwatcher.InputLayoutTextWatcher
import by.dorrinix.core.utils.hideProgress
import by.dorrinix.core.utils.showProgress
import by.dorrinix.sm.R
import databinding.ActivitySocialRegisterBinding
import drawable.SocialIconDrawable
import kotlinx.coroutines.launch
import links.applyLinks
import model.SocialType
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.ViewUtils

internal class SocialRegisterActivity : LoadingActivity() {

    private lateinit var flatToolbarProgress: View

    // A missing or unknown social type yields null
    val socialType: SocialType?
        get() = try {
            SocialType.valueOf(intent.extras?.getString("social_type") ?: "")
        } catch (e: Throwable) {
            null
        }

    private val viewModel by viewModel<SocialRegisterFactory>()

    private lateinit var binding: ActivitySocialRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)
        binding = ActivitySocialRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)

        // Read once here, because each access of socialType parses the extra again.
        val type = socialType
        type?.let {
            binding.avatar.setImageDrawable(SocialIconDrawable(this, it))
        }

        binding.emailContainer.apply {
            binding.email.addTextChangedListener(InputLayoutTextWatcher(this))
        }

        val user = intent.extras?.let { BundleCompat.getParcelable(it, "social_user", SocialUser::class.java) }
        // Name and email are filled only when the social type parsed. With a valid type but no
        // user, both get null and show as empty.
        type?.let {
            binding.name.text = user?.name
            binding.email.setText(user?.email)
        }

        binding.register.setOnClickListener(submitClickListener)
        binding.linkProfile.setOnClickListener(linkProfileClickListener)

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
        binding.rulesLayout.rulesCheckbox.setText(R.string.accept_site_rules_checkbox)

        // LinkMovementMethod lets taps reach the link spans added by applyLinks.
        binding.rulesLayout.rulesOne.movementMethod = LinkMovementMethod.getInstance()
        binding.rulesLayout.rulesTwo.movementMethod = LinkMovementMethod.getInstance()

        binding.toolbar.back.setOnClickListener(backClickListener)

        // Runs in lifecycleScope and is cancelled together with the activity.
        lifecycleScope.launch { ActivityUserLoader(this@SocialRegisterActivity)() }
    }

    /**
     * System back and the toolbar back button end the same way: the ViewUtils.setResult call with
     * 0 and null, then finish.
     */
    override fun onBackPressed() {
        ViewUtils.setResult(0, this, null)
        finish()
    }

    /**
     * Shows the toolbar progress and blocks both register and link profile while an operation is
     * loading.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) flatToolbarProgress.showProgress() else flatToolbarProgress.hideProgress(false)
        binding.register.isEnabled = !isLoading
        binding.linkProfile.isEnabled = !isLoading
    }

    private val submitClickListener = View.OnClickListener { viewModel.registerViaSocial() }

    private val linkProfileClickListener = View.OnClickListener {
        val intent = Intent(this, SocialLinkEmailActivity::class.java)
        // All extras, including social_type and social_user, are copied so the child reads the
        // same keys. With no extras, an empty Bundle is sent.
        intent.putExtras(this.intent.extras ?: Bundle())
        resultLauncher.launch(intent)
    }

    private val backClickListener = View.OnClickListener {
        ViewUtils.setResult(0, this, null)
        finish()
    }

    /**
     * Created as a property initializer, so it is registered before the activity is started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK)
                setResult(RESULT_OK)
            finish()
        }
}
