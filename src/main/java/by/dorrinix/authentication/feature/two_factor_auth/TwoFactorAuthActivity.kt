/*
 * Runs the second sign-in step, in which the user enters a code sent by SMS. The launching screen
 * packs the request URL, method, body, remaining tries, resend interval and phone into extras.
 * onCreate hands the request to TwoFactorAuthViewModel and collects its viewState while the screen
 * is started. Each state updates the loading bar, the tries count on the get-code button or the
 * field's error, and Success closes the screen. A countdown built from the interval extra keeps
 * resending off until it ends.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.compose.material.m0_2
import androidx.compose.ui.text.platform.i_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.LoadingActivity
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import by.dorrinix.core.backend.UrlMethod
import by.dorrinix.core.common.textwatcher.InputLayoutTextWatcher
import by.dorrinix.core.utils.hideProgress
import by.dorrinix.core.utils.showProgress
import by.dorrinix.sm.R
import databinding.ActivityTwoFactorAuthBinding
import inputfilter.SmsCodeInputFilter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.ViewUtils

class TwoFactorAuthActivity : LoadingActivity() {

    companion object {
        /**
         * Default for the tries and interval extras. When both read as zero, the limit-exceeded
         * message is shown.
         */
        const val DEFAULT_ID = 0

        /** This screen for a sign-in that asks for its code, with the extras it reads. */
        fun intent(context: Context, state: AuthenticationState): Intent =
            Intent(context, TwoFactorAuthActivity::class.java).putExtra("url", state.url).putExtra("url_method", state.method)
                .putExtra("body", state.body).putExtra("tries", state.tries).putExtra("interval", state.interval).putExtra("phone", state.phone)
    }

    private val viewModel by viewModel<TwoFactorAuthViewModel>()

    private lateinit var binding: ActivityTwoFactorAuthBinding
    private lateinit var flatToolbarProgress: View

    /**
     * Remaining code requests from the "tries" extra. Each SmsCodeError lowers it, a sent code sets
     * the backend's count, and the new value is shown on the get-code button.
     */
    private var tries = DEFAULT_ID

    /**
     * Set by startResendTimer and cancelled in onDestroy. It is null when no countdown was started
     * or after the screen is destroyed.
     */
    private var resendTimer: CountDownTimer? = null

    private val stateObserver = m0_2(this, 11)

    private val getCodeClickAction = View.OnClickListener {
        // Passes false, while the automatic request in startResendTimer passes true.
        viewModel.requestCode(false)
    }

    private val approveClickAction = View.OnClickListener {
        // Sends the code exactly as the field holds it, with no trimming or length check here.
        viewModel.approve(binding.smsCode.text.toString())
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            flatToolbarProgress.showProgress()
        } else {
            flatToolbarProgress.hideProgress(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)
        binding = ActivityTwoFactorAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)

        binding.getCode.setOnClickListener(getCodeClickAction)
        binding.approve.setOnClickListener(approveClickAction)

        // Gives 0 when the extra is absent.
        tries = intent.getIntExtra("tries", DEFAULT_ID)

        viewModel.setRequest(
            intent.getStringExtra("url") ?: "",
            intent.getSerializableExtra("url_method") as UrlMethod,
            intent.getStringExtra("body")
        )

        lifecycleScope.launch {
            // Collection stops when the activity stops and starts again when it restarts, so no
            // state is applied to a stopped screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect {
                    // Runs for every state first, so any state other than Loading hides the
                    // toolbar progress.
                    setLoading(it is TwoFactorAuthViewState.Loading)

                    when (it) {
                        is TwoFactorAuthViewState.Success -> {
                            finish()
                        }
                        is TwoFactorAuthViewState.SmsCodeError -> {
                            // Each rejected code costs one try locally. For example, 3 becomes 2
                            // and the button then shows the label followed by " (2)".
                            tries--
                            setGetCodeText(tries.toString())

                            val errorString =
                                SpannableString("${binding.smsCode.text}, ${getString(R.string.sms_invalid)}")
                            // The span starts past the entered code and the ", " separator, so
                            // only the message is red. For code 1234 it runs from index 6 to the
                            // end.
                            errorString.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(this@TwoFactorAuthActivity, R.color.red_primary)
                                ),
                                binding.smsCode.length() + 2,
                                errorString.length,
                                0
                            )

                            binding.smsCodeLayout.error = errorString
                        }
                        is TwoFactorAuthViewState.CodeSent -> {
                            tries = it.tries
                            setGetCodeText(tries.toString())
                        }
                        is TwoFactorAuthViewState.Error -> {
                            // Shows the view model's error text as given, with no colour span.
                            binding.smsCodeLayout.error = it.error
                        }
                        else -> {}
                    }
                }
            }
        }

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.label_two_factor_auth)
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_close_white)

        val inputLayout = binding.smsCodeLayout

        val textWatcher = InputLayoutTextWatcher(inputLayout)
        binding.smsCode.addTextChangedListener(textWatcher)
        binding.smsCode.filters = arrayOf(SmsCodeInputFilter())

        // Starts with the progress hidden until a Loading state arrives.
        setLoading(false)
        binding.smsCode.requestFocus()

        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the keyboard up for the field focused on the line before.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        setGetCodeText(intent.getIntExtra("tries", DEFAULT_ID).toString())

        val phoneNumber = intent.getStringExtra("phone")
        if (phoneNumber.isNullOrEmpty()) {
            binding.twoAuthExplain.setText(R.string.two_auth_explain_empty)
        } else {
            getString(R.string.two_auth_explain, phoneNumber).let { string ->
                val start = string.indexOf(phoneNumber)
                // If the phone does not appear verbatim in the formatted string, the text is set
                // unstyled. If it is found, bold runs from the phone's first character to the end
                // of the string.
                if (start != -1) {
                    with(SpannableString(string)) {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            string.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )

                        binding.twoAuthExplain.text = this
                    }
                } else {
                    binding.twoAuthExplain.text = string
                }
            }
        }

        // Must follow setRequest, because with tries below 1 it asks the view model for a code at
        // once.
        startResendTimer(intent.getIntExtra("tries", DEFAULT_ID), intent.getIntExtra("interval", DEFAULT_ID))

        // Both extras at zero, as when neither is passed, show the limit message in the
        // explanation view.
        if (intent.getIntExtra("interval", DEFAULT_ID) == DEFAULT_ID &&
            intent.getIntExtra("tries", DEFAULT_ID) == DEFAULT_ID) {
            i_2.E0(binding.explanation.root)
            binding.explanation.root.setText(R.string.two_auth_limit_exceed)
        }
    }

    override fun onPause() {
        i_2.Q(this)
        super.onPause()
    }

    override fun onDestroy() {
        // Cancelling keeps onFinish from reaching the view model after the activity is gone.
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Closes with result code 0 and no data; the toolbar close icon takes the same path.
        ViewUtils.setResult(0, this, null)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            i_2.Q(this)
            onBackPressed()
        }
        // Still defers to the superclass after handling home, so the superclass result is returned
        // for every item.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Appends the count in brackets when one is given. "5" yields the label plus " (5)", and null
     * leaves the label alone.
     */
    private fun setGetCodeText(text: String?) {
        StringBuilder().apply {
            append(getString(R.string.get_code))

            text?.let {
                append(" ($it)")
            }

            binding.getCode.text = toString()
        }
    }

    private fun startResendTimer(tries: Int, interval: Int) {
        // With no tries left no countdown starts: resend stays off and a code is requested at once
        // with true.
        if (tries < 1) {
            viewModel.setResendEnabled(false)
            viewModel.requestCode(true)
            return
        }

        viewModel.setResendEnabled(false)
        // The interval is in seconds, so 60 gives a 60000 ms countdown. Ticks are ignored and only
        // the finish re-enables resending, so an interval of 0 re-enables it right away.
        resendTimer = object : CountDownTimer(interval * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) = Unit

            override fun onFinish() {
                viewModel.setResendEnabled(true)
            }
        }.start()
    }

}
