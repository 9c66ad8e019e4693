/*
 * Lets a user who arrived through a social sign-in attach it to an existing account by entering
 * that account's password. The user can also branch off to password recovery, another profile or
 * registration. The account shown comes from the intent extras, and the social type is read from
 * them again on every click. One click-listener class serves five buttons, chosen by index: three
 * of them start an intent from the view model through the result launcher, linking calls the view
 * model directly, and the last closes the screen. Separate coroutines mirror the view model's
 * loading flag, error and linked user, and a linked user ends the screen with RESULT_OK.
 */
package by.dorrinix.authentication.feature.social_link

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import avatar.AvatarPlaceholderDrawable
import base.LoadingActivity
import by.dorrinix.authentication.core.entity.OnlinerUser
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryActivity
import by.dorrinix.core.common.textwatcher.InputLayoutTextWatcher
import by.dorrinix.core.utils.hide
import by.dorrinix.core.utils.show
import by.dorrinix.sm.R
import coil.load
import databinding.ActivitySocialLinkBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import linktext.LinkTextUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import social.SocialType
import transformation.AvatarTransformation
import views.ViewUtils

class SocialLinkActivity : LoadingActivity() {

    private lateinit var binding: ActivitySocialLinkBinding

    private lateinit var flatToolbarProgress: View

    private val viewModel: SocialLinkViewModel by viewModel()

    /**
     * Indexes 0 to 4 select the branch in SocialLinkClickAction.onClick. Each listener is attached
     * to its button in onCreate.
     */
    private val forgotPasswordClickListener: View.OnClickListener = SocialLinkClickAction(this, 0)

    private val linkProfileClickListener: View.OnClickListener = SocialLinkClickAction(this, 1)

    private val linkAnotherProfileClickListener: View.OnClickListener = SocialLinkClickAction(this, 2)

    private val registerClickListener: View.OnClickListener = SocialLinkClickAction(this, 3)

    private val navigateUpClickListener: View.OnClickListener = SocialLinkClickAction(this, 4)

    /**
     * Created as a property so the launcher is registered before the activity starts, as the
     * Activity Result API requires. The result is passed to the view model unchanged; a signed-in one (or a sent
     * password, as on the e-mail link screen) closes this screen with RESULT_OK.
     */
    private val activityResultLauncher = registerForActivityResult(e.c_2()) { result ->
        viewModel.onActivityResult(result)
        // RESULT_OK is -1 and RESULT_PASSWORD_ISSUED is 2. Any other code, such as RESULT_CANCELED
        // (0), keeps this screen open.
        if (result.resultCode == RESULT_OK || result.resultCode == PasswordRecoveryActivity.RESULT_PASSWORD_ISSUED) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Only the four action buttons are locked. The password field and the toolbar back button stay
     * usable while loading.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) flatToolbarProgress.show() else flatToolbarProgress.hide(false)
        binding.forgotPassword.isEnabled = !isLoading
        binding.linkProfile.isEnabled = !isLoading
        binding.linkAnotherProfile.isEnabled = !isLoading
        binding.registerNewProfile.isEnabled = !isLoading
    }

    /**
     * A missing extra becomes an empty name. Like any name that is not a SocialType constant, it
     * makes valueOf throw, and the catch turns that into null.
     */
    fun getSocialType(): SocialType? {
        return try {
            intent.extras?.getString("social_type")
                .orEmpty()
                .let { SocialType.valueOf(it) }
        } catch (e: Throwable) {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)
        binding = ActivitySocialLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)

        // The avatar, name and e-mail are filled only when the extras exist and a user is obtained
        // from them. Otherwise the views keep their layout content.
        intent.extras?.let { extras ->
            androidx.compose.ui.text.platform.i_2.H(
                extras,
                "onliner_user",
                OnlinerUser::class.java
            )
        }?.let { user ->
            binding.avatar.scaleType = ImageView.ScaleType.CENTER_CROP

            binding.avatar.load(
                user.avatar
            ) {
                // A null id falls back to 0 and a null or empty name to Character.MIN_LOW_SURROGATE for the
                // placeholder.
                placeholder(
                    AvatarPlaceholderDrawable(
                        user.id ?: 0L,
                        user.name?.firstOrNull() ?: Character.MIN_LOW_SURROGATE
                    )
                )
                transformations(
                    AvatarTransformation()
                )
            }
            binding.name.text = user.name
            binding.email.setText(user.email)
        }

        binding.password.addTextChangedListener(InputLayoutTextWatcher(binding.passwordContainer))

        binding.forgotPassword.setOnClickListener(forgotPasswordClickListener)
        binding.linkProfile.setOnClickListener(linkProfileClickListener)
        binding.linkAnotherProfile.setOnClickListener(linkAnotherProfileClickListener)
        binding.registerNewProfile.setOnClickListener(registerClickListener)
        binding.rulesLayout.rulesCheckbox.setText(R.string.accept_site_rules_checkbox)
        // Each rules line becomes clickable text whose tap is reported to the view model. The
        // movement methods set below are what let those taps reach the text.
        LinkTextUtils.setClickableText(
            binding.rulesLayout.rulesOne,
            getString(R.string.accept_site_rules_one),
            lineColored = false
        ) {
            viewModel.onRulesOneClicked()
        }
        LinkTextUtils.setClickableText(
            binding.rulesLayout.rulesTwo,
            getString(R.string.accept_site_rules_two),
            lineColored = false
        ) {
            viewModel.onRulesTwoClicked()
        }
        binding.rulesLayout.rulesOne.movementMethod = LinkMovementMethod.getInstance()
        binding.rulesLayout.rulesTwo.movementMethod = LinkMovementMethod.getInstance()
        // The toolbar back button uses index 4, which goes through onBackPressed, so it also hides
        // the keyboard.
        binding.toolbar.back.setOnClickListener(navigateUpClickListener)
        // Each collect suspends for as long as its flow runs, so every flow needs its own
        // coroutine. In a single coroutine, the later collects would never start.
        lifecycleScope.launch {
            viewModel.isLoading.collect { setLoading(it) }
        }
        lifecycleScope.launch {
            // A null error clears the field error. Otherwise messageString is shown, and message
            // is used as a string resource id only when messageString is null.
            viewModel.snackbar.collect { error -> binding.passwordContainer.error = error?.let { it.messageString ?: it.message?.let(::getString) } }
        }
        lifecycleScope.launch {
            // filterNotNull skips null values, so only a linked user closes the screen, and the
            // first such user does.
            viewModel.user.filterNotNull().collect { setResult(RESULT_OK); finish() }
        }
    }

    /**
     * Hides the keyboard and finishes without calling super, so the toolbar back button and this
     * override close the screen the same way.
     */
    override fun onBackPressed() {
        ViewUtils.hideKeyboard(0, this, null)
        finish()
    }


    companion object {

        // The index selects the action of the clicked view
        private class SocialLinkClickAction(
            private val ctx: SocialLinkActivity,
            private val index: Int
        ) : View.OnClickListener {

            /**
             * Actions 0, 2 and 3 launch whatever intent the view model returns for the current
             * social type, so their outcome comes back through activityResultLauncher. Action 1
             * links inline and reports through the view model's flows. An index outside 0 to 4
             * throws IllegalArgumentException.
             */
            override fun onClick(view: View) {
                when (index) {
                    0 -> {
                        ViewUtils.hideKeyboard(0, ctx, null)
                        ctx.activityResultLauncher.launch(ctx.viewModel.onForgotPasswordClicked(ctx.getSocialType()))
                    }
                    1 -> {
                        ViewUtils.hideKeyboard(0, ctx, null)
                        ctx.viewModel.linkProfile(
                            ctx.binding.password.text.toString(),
                            ctx.getSocialType()
                        )
                    }
                    2 -> {
                        ViewUtils.hideKeyboard(0, ctx, null)
                        ctx.activityResultLauncher.launch(ctx.viewModel.onLinkAnotherProfileClicked(ctx.getSocialType()))
                    }
                    3 -> {
                        ViewUtils.hideKeyboard(0, ctx, null)
                        ctx.activityResultLauncher.launch(ctx.viewModel.onRegisterNewProfileClicked(ctx.getSocialType()))
                    }
                    4 -> {
                        ctx.onBackPressed()
                    }
                    else -> throw IllegalArgumentException()
                }
            }
        }
    }
}
