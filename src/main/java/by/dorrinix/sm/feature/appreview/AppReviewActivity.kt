package by.dorrinix.sm.feature.appreview

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.profile.status.ClickDispatcher
import app.ui.base.BaseMoxyActivity
import by.dorrinix.sm.R
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import moxy.presenter.InjectPresenter
import di.ComponentScopes

/**
 * A review of the app for its developers: a contact email and the text. The send button is
 * ClickDispatcher kind 15, which checks both fields and sends through the presenter.
 */
class AppReviewActivity : BaseMoxyActivity(), AppReviewView {

    @InjectPresenter
    lateinit var presenter: AppReviewPresenter

    // Moxy asks PresenterBinder2 (kind 3) for the presenter, which takes it from this screen's Koin scope
    // (app.appreview.AppReviewModule declares it scoped to AppReviewActivity).
    val lazyDelegate: Lazy<AppReviewPresenter> = lazy { ComponentScopes.scopeOf(this).get(AppReviewPresenter::class, null, null) }

    lateinit var emailContainer: OnlinerInputLayout
    lateinit var emailView: EditText
    lateinit var reviewContainer: OnlinerInputLayout
    lateinit var reviewView: EditText
    lateinit var sendButton: Button
    lateinit var progressView: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_review)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        emailContainer = findViewById<OnlinerInputLayout>(R.id.emailContainer)!!
        emailView = findViewById<EditText>(R.id.emailView)!!
        reviewContainer = findViewById<OnlinerInputLayout>(R.id.reviewContainer)!!
        reviewView = findViewById<EditText>(R.id.reviewView)!!
        sendButton = findViewById<Button>(R.id.sendButton)!!
        progressView = findViewById<ProgressBar>(R.id.progressView)!!

        sendButton.setOnClickListener(ClickDispatcher(15, this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The review has been received: the user is thanked and the screen closes.
     */
    override fun showSuccessMessage() {
        Toast.makeText(this, R.string.app_review_sent, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun showEmailField(str: String) {
        emailView.setText(str)
    }

    /**
     * While sending, the button is disabled so the review is not sent twice.
     */
    override fun showSendProgress(inProgress: Boolean) {
        progressView.visibility = if (inProgress) View.VISIBLE else View.GONE
        sendButton.isEnabled = !inProgress
    }

    override fun showError(str: String) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show()
    }

    /**
     * A null code means the cause is not known, and a general message is shown.
     */
    override fun showErrorGeneral(errorCode: Int?) {
        Toast.makeText(this, errorCode ?: R.string.app_review_error, Toast.LENGTH_LONG).show()
    }
}
