/*
 * Lets the user request password recovery for an e-mail address and mirrors the view model's state
 * on screen. Each edit of the field is forwarded to the view model, and the next button submits
 * the field's current text to recoverPassword. A coroutine collecting the view model's state maps
 * each state to a reaction: Loading calls setLoading, Error calls showError, and Success returns
 * RESULT_PASSWORD_ISSUED to the caller and closes the screen. A caller may prefill the field
 * through EXTRA_ARG_EMAIL.
 */
package by.dorrinix.authentication.feature.password_recovery

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import base.LoadingActivity
import by.dorrinix.core.common.textwatcher.InputLayoutTextWatcher
import by.dorrinix.core.common.textwatcher.SimpleTextWatcher
import by.dorrinix.core.utils.hide
import by.dorrinix.core.utils.show
import by.dorrinix.sm.R
import databinding.ActivityPasswordRecoveryBinding
import kotlinx.coroutines.launch
import linktext.LinkTextUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordRecoveryActivity : LoadingActivity() {

    private lateinit var flatToolbarProgress: View

    private lateinit var binding: ActivityPasswordRecoveryBinding

    private val viewModel: PasswordRecoveryViewModel by viewModel()

    /**
     * Returns the custom result code rather than RESULT_OK, so a caller can tell a completed
     * recovery apart. SocialLinkActivity checks for this code.
     */
    private val onPasswordRecovered: () -> Unit = { setResult(RESULT_PASSWORD_ISSUED); finish() }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) flatToolbarProgress.show() else flatToolbarProgress.hide(false)
        // The button stays disabled for the whole request, so it cannot be submitted a second time
        // while one is running.
        binding.next.isEnabled = !isLoading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)
        binding = ActivityPasswordRecoveryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch {
            viewModel.state.collect { state ->
                when (state) {
                    is PasswordRecoveryState.Loading -> setLoading(state.isLoading)
                    is PasswordRecoveryState.Error -> showError(
                        this@PasswordRecoveryActivity,
                        state.message,
                        state.linkResId
                    )
                    is PasswordRecoveryState.Success -> onPasswordRecovered()
                }
            }
        }

        val findViewById = findViewById<Toolbar>(R.id.toolbar)
        findViewById.setTitle(R.string.label_password_recovery)
        setSupportActionBar(findViewById)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)

        binding.email.addTextChangedListener(InputLayoutTextWatcher(binding.emailContainer))

        // Both watchers receive every edit. This one forwards each change to the view model's
        // onEmailChanged.
        binding.email.addTextChangedListener(SimpleTextWatcher({

            viewModel.onEmailChanged(it)
        }))
        // The prefill runs after the watchers are attached, so setText also reports the prefilled
        // e-mail to the view model. Without the extra, the field stays empty.
        intent.getStringExtra(EXTRA_ARG_EMAIL)?.let(binding.email::setText)

        binding.next.setOnClickListener {

            viewModel.recoverPassword(binding.email.text.toString())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** The e-mail a caller fills the field with, and the result once the reset letter was sent. */
        const val EXTRA_ARG_EMAIL = "email"
        /**
         * RESULT_FIRST_USER is 1, so this is 2, distinct from RESULT_OK (-1) and RESULT_CANCELED
         * (0).
         */
        const val RESULT_PASSWORD_ISSUED = android.app.Activity.RESULT_FIRST_USER + 1

        /**
         * Puts the message on the e-mail field as its error. It also turns the explanation text,
         * taken from the given string resource, into a link whose click goes to the view model's
         * onExplanationLinkClicked.
         */
        @JvmStatic
        fun showError(
            ctx: PasswordRecoveryActivity,
            res: String,
            @StringRes resourceId: Int
        ) {
            ctx.binding.emailContainer.error = res
            androidx.compose.ui.text.platform.i_2.E0(ctx.binding.explanation.explanation)
            LinkTextUtils.setLinkText(
                ctx.binding.explanation.explanation,
                ctx.getString(resourceId)
            ) {
                ctx.viewModel.onExplanationLinkClicked()
            }
            // Without LinkMovementMethod the text view would not pass taps to the link spans, so
            // the link would not react.
            ctx.binding.explanation.explanation.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
