/*
 * Shows the outcome of an email-confirmation or password-reset link. onCreate binds the views by
 * hand and fills the explanation from the launching intent. It then starts coroutines against both
 * view models and, on a fresh start only, reads PATH, KEY and ACTION to call confirmEmail or
 * resetPassword. onNewIntent runs the same parsing for a later link. The expired flag and the
 * button's click listener always change together, and the save/restore pair carries texts, the
 * flag and the spam view state across recreation.
 */
package by.dorrinix.authentication.feature.confirm_email

import android.accounts.AccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.compose.ui.text.platform.i_2
import base.LoadingActivity
import by.dorrinix.sm.R
import callbacks.ResultCallback
import contract.ResultContract
import databinding.ActivityEmailConfirmBinding
import kotlinx.coroutines.launch
import switcher.ContentSwitcher
import views.ViewUtils

class ConfirmEmailOrResetPasswordActivity : LoadingActivity() {

    companion object {

        /**
         * Switches the screen to the expired-link state by replacing header, explanation and
         * button texts. It sets expired so that a later save/restore puts enterAppClickListener
         * back on the button. It reads the lateinit binding, so it may only run after onCreate has
         * bound the views.
         */
        @JvmStatic
        fun showExpiredState(activity: ConfirmEmailOrResetPasswordActivity) = activity.run {
            binding.header.setText(R.string.header_error_reset_password_expired)
            binding.explain.setText(R.string.message_error_reset_password_expired)
            i_2.O(binding.spam)
            binding.emailEnter.setText(R.string.button_enter_to_app)
            expired = true
            binding.emailEnter.setOnClickListener(enterAppClickListener)
        }
    }


    /**
     * Created on first access with no locking (LazyThreadSafetyMode.NONE), so it must only be
     * reached from one thread; onCreate and loadFromIntent are its only users here.
     */
    private val viewModel: ConfirmEmailViewModel by lazy(LazyThreadSafetyMode.NONE, EmailConfirmInteractorFactory(this))


    private val viewModelSync by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EmailConfirmViewModelFactory(this))


    /**
     * True only while the expired state is shown; saved under "CONDITION" and used on restore to
     * pick the button's listener, since listeners themselves are not saved.
     */
    private var expired = false
    private lateinit var binding: ActivityEmailConfirmBinding

    private val backPressedCallback = EmailConfirmResultHandler(this)

    private val resultLauncher = registerForActivityResult(ResultContract(), ResultCallback(this, 5))

    /**
     * The button holds this listener in the normal state, set in onCreate and on restore when
     * expired is false.
     */
    private val sendClickListener = EmailConfirmClickListener(this, 0)
    private val enterAppClickListener = EmailConfirmClickListener(this, 1)


    /**
     * true shows the progress view and false shows the confirmation content, each selected by its
     * view id.
     */
    override fun showLoading(b: Boolean) {
        when {
            b -> ContentSwitcher.of(this).show(R.id.progress)
            else -> ContentSwitcher.of(this).show(R.id.confirm_container)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the root is attached later by setContentView once every
        // required child has been found.
        val view = layoutInflater.inflate(R.layout.activity_email_confirm, null, false)
        // Binds the layout's views; on failure reports the id of the first missing one
        var missingId = R.id.animator
        val animator = ViewUtils.findChildViewById(view, R.id.animator) as ViewAnimator?
        if (animator != null) {
            missingId = R.id.confirm_container
            val confirmContainer = ViewUtils.findChildViewById(view, R.id.confirm_container) as ScrollView?
            if (confirmContainer != null) {
                missingId = R.id.emailEnter
                val emailEnter = ViewUtils.findChildViewById(view, R.id.emailEnter) as Button?
                if (emailEnter != null) {
                    missingId = R.id.explain
                    val explain = ViewUtils.findChildViewById(view, R.id.explain) as TextView?
                    if (explain != null) {
                        missingId = R.id.header
                        val header = ViewUtils.findChildViewById(view, R.id.header) as TextView?
                        if (header != null) {
                            missingId = R.id.progress
                            val progress = ViewUtils.findChildViewById(view, R.id.progress) as ProgressBar?
                            if (progress != null) {
                                missingId = R.id.spam
                                val spam = ViewUtils.findChildViewById(view, R.id.spam) as TextView?
                                if (spam != null) {
                                    // A layout whose root is not a FrameLayout fails here with a
                                    // ClassCastException, not with the missing-view message.
                                    val root = view as FrameLayout
                                    binding = ActivityEmailConfirmBinding(
                                        root, animator, confirmContainer, emailEnter, explain, header, progress, spam
                                    )
                                    setContentView(root)
                                    // If the extras or the "EXPLAIN" key are absent, the text is
                                    // set to null.
                                    binding.explain.text = intent.extras
                                        ?.getString("EXPLAIN")
                                    // A new screen always starts in the non-expired state with the
                                    // button sending.
                                    expired = false
                                    binding.emailEnter.setOnClickListener(sendClickListener)

                                    i_2.C(this).launch { viewModelSync.observe(this@ConfirmEmailOrResetPasswordActivity) }

                                    i_2.C(this).launch { viewModel.perform() }

                                    // Only on first creation: after recreation the link is not
                                    // processed again, and the UI comes back through
                                    // onRestoreInstanceState instead.
                                    if (savedInstanceState == null) {
                                        loadFromIntent()
                                        val response = i_2.I(
                                            intent,
                                            "accountAuthenticatorResponse",
                                            AccountAuthenticatorResponse::class.java
                                        ) as AccountAuthenticatorResponse?
                                        response?.onRequestContinued()
                                    }
                                    // Success returns here, so only a missing view can reach the
                                    // throw below.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last id tried, so the message names exactly the view that was null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * All three extras are needed before any request starts. ACTION defaults to -1 when absent,
     * which yields a null action and skips the call. A present ACTION is used as an ordinal, so 0
     * selects the first ConfirmActionType, and it must be below values().size.
     */
    private fun loadFromIntent() {
        val path = intent.extras?.getString("PATH")
        val key = intent.extras?.getString("KEY")

        val actionIndex = intent.extras?.getInt("ACTION", -1)
        val action = if (actionIndex != null && actionIndex > -1) {
            ConfirmActionType.values()[actionIndex]
        } else {
            null
        }
        if (path != null && key != null && action != null) {
            // Copies the lazy property into a local so the coroutine captures the already-created
            // instance.
            val viewModel = viewModel
            // RESET sends the link to resetPassword; any other action sends it to confirmEmail.
            if (action == ConfirmActionType.RESET) {
                i_2.N(viewModel).launch { viewModel.resetPassword(path, key) }
            } else {
                i_2.N(viewModel).launch { viewModel.confirmEmail(path, key) }
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // loadFromIntent reads getIntent(), so without this call it would parse the old intent's
        // extras again.
        setIntent(intent)
        loadFromIntent()
    }


    /**
     * Runs after onCreate has bound the views, so binding is ready. Keys must match those written
     * in onSaveInstanceState.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.header.text = savedInstanceState.getString("HEADER")
        binding.explain.text = savedInstanceState.getString("EXPLAIN")
        binding.emailEnter.text = savedInstanceState.getString("BUTTON")
        expired = savedInstanceState.getBoolean("CONDITION")
        when (expired) {
            true -> binding.emailEnter.setOnClickListener(enterAppClickListener)
            else -> binding.emailEnter.setOnClickListener(sendClickListener)
        }
        // A saved true hides the spam view and false shows it.
        when (savedInstanceState.getBoolean("SPAM")) {
            true -> binding.spam.visibility = View.GONE
            else -> binding.spam.visibility = View.VISIBLE
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("HEADER", i_2.M(binding.header))
        outState.putString("EXPLAIN", i_2.M(binding.explain))
        outState.putString("BUTTON", i_2.M(binding.emailEnter))
        outState.putBoolean("CONDITION", expired)
        outState.putBoolean("SPAM", i_2.V(binding.spam))
    }
}
