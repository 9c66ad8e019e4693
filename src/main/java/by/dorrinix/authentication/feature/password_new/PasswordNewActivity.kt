/*
 * Screen where the user enters a new password and repeats it. onCreate binds the views by hand,
 * caps both fields at 64 characters, attaches text watchers and makes the toolbar the action bar
 * with a close icon. It then starts a coroutine that lets the view model observe the activity.
 * showLoading couples the toolbar progress view with the submit button, and the toolbar's home
 * item cancels the screen.
 */
package by.dorrinix.authentication.feature.password_new

import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.text.platform.i_2
import base.LoadingActivity
import by.dorrinix.authentication.feature.captcha.OnClickAction
import by.dorrinix.core.common.textwatcher.InputLayoutTextWatcher
import by.dorrinix.core.common.widget.OnlinerPasswordView
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.text.TextInputEditTextAutofill
import by.dorrinix.core.utils.ProgressViewsKt
import by.dorrinix.sm.R
import callbacks.ResultCallback
import contract.ResultContract
import databinding.ActivityPasswordNewBinding
import kotlinx.coroutines.launch
import views.ViewUtils

class PasswordNewActivity : LoadingActivity() {

    private val progressViewModel by lazy(LazyThreadSafetyMode.NONE, PasswordNewInteractorFactory(this))

    /**
     * Created once with synchronized lazy init; observe is launched on it from onCreate.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PasswordNewViewModelFactory(this))

    private val backPressedCallback = PasswordNewResultHandler(this)

    private val submitClickListener = OnClickAction(this, 1)

    private val resultLauncher = registerForActivityResult(ResultContract(), ResultCallback(this, 6))

    /**
     * Disables submit while loading so no further click reaches the listener until loading ends.
     * binding and flatToolbarProgress are lateinit, so this must not run before onCreate finishes
     * binding.
     */
    override fun showLoading(b: Boolean) {
        if (b) ProgressViewsKt.show(flatToolbarProgress) else ProgressViewsKt.hide(flatToolbarProgress, false)
        binding.createNewPassword.isEnabled = !b
    }

    private lateinit var binding: ActivityPasswordNewBinding
    private lateinit var toolbar: Toolbar
    private lateinit var flatToolbarProgress: View

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_password_new, null, false)
        // Binds the layout's views; on failure reports the id of the first missing one
        var missingId = R.id.createNewPassword
        // Each lookup first records its id in missingId, so a null result reports that view's
        // resource name.
        val createNewPassword = ViewUtils.findChildViewById(view, R.id.createNewPassword) as Button?
        if (createNewPassword != null) {
            missingId = R.id.newPassword
            val newPassword = ViewUtils.findChildViewById(view, R.id.newPassword) as OnlinerPasswordView?
            if (newPassword != null) {
                missingId = R.id.newPasswordRepeat
                val newPasswordRepeat =
                    ViewUtils.findChildViewById(view, R.id.newPasswordRepeat) as TextInputEditTextAutofill?
                if (newPasswordRepeat != null) {
                    missingId = R.id.newPasswordRepeatContainer
                    val newPasswordRepeatContainer =
                        ViewUtils.findChildViewById(view, R.id.newPasswordRepeatContainer) as OnlinerInputLayout?
                    if (newPasswordRepeatContainer != null) {
                        binding = ActivityPasswordNewBinding(
                            view as LinearLayout, createNewPassword, newPassword, newPasswordRepeat,
                            newPasswordRepeatContainer
                        )
                        setContentView(binding.root)
                        // The progress view and toolbar are not part of the binding and are looked
                        // up in the attached content, so this must come after setContentView.
                        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)
                        toolbar = findViewById(R.id.toolbar)
                        binding.createNewPassword.setOnClickListener(submitClickListener)

                        // Both fields allow 64 characters. Assigning filters replaces any filters
                        // the repeat field already had with this single LengthFilter.
                        binding.newPassword.setMaxLength(64)
                        binding.newPasswordRepeat.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(64))
                        binding.newPassword.editText.addTextChangedListener(InputLayoutTextWatcher(binding.newPassword))

                        binding.newPasswordRepeat.addTextChangedListener(InputLayoutTextWatcher(binding.newPasswordRepeatContainer))

                        toolbar.setTitle(R.string.label_new_password)
                        // Must come before supportActionBar is read, or supportActionBar would be
                        // null and the up button would not be enabled.
                        setSupportActionBar(toolbar)
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        // Set after enabling home-as-up so the close icon replaces the default up
                        // arrow.
                        toolbar.setNavigationIcon(R.drawable.ic_close_white)

                        i_2.C(this).launch { viewModel.observe(this@PasswordNewActivity) }
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Home closes the screen with RESULT_CANCELED. The superclass result is still returned, so the
     * click is not reported as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
