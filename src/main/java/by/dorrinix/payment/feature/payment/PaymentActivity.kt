/*
 * Shows the payment screen, where the user picks a saved card or enters a new one, pays, and
 * returns the outcome to the caller. prepareScreen builds the view binding, and setupViews makes a
 * PaymentController from the intent's amount, duration and text and wires up the list and the
 * bottom pay button. observeData then registers handlers for the view model's flows, copies the
 * intent's advert, analytics and screen values into the view model, and starts the card flow. The
 * card callbacks write the chosen card or the entered fields into the view model, where the pay
 * step reads them. The 3-D Secure and timeout screens report back through onActivityResult. Both
 * finishing paths, terminatePayment and onBackPressed, put the advert id into the result intent.
 */
package by.dorrinix.payment.feature.payment

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.support.v4.media.session.a_2
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.params.AnalyticsParams
import bindings.PaymentBinding
import by.dorrinix.payment.core.payment.centrifuge.events.Status
import by.dorrinix.payment.feature.base.PaymentBaseActivity
import by.dorrinix.payment.feature.card_3ds.Card3dsSecureActivity
import by.dorrinix.payment.feature.card_3ds.Extra
import by.dorrinix.payment.feature.payment_timeout.PaymentTimeoutActivity
import app.payment.card.CardError
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import by.dorrinix.payment.feature.payment.controller.PaymentController
import by.dorrinix.payment.feature.payment.model.ValidationErrorEntity
import by.dorrinix.sm.feature.create_task.step_two.MultiTypeHolder
import payment.card.CreditCardEntity
import app.profile.status.ClickDispatcher
import app.dispatch2.DispatchRunnable
import flows.launchJob
import insets.WindowInsetsCallback
import androidx.core.content.IntentCompat
import listeners.PayButtonListener
import app.presenter.binding.PresenterFactory
import views.ViewFinder

class PaymentActivity : PaymentBaseActivity(), PayButtonListener {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Null until setupViews creates it. Every use goes through ?., so controller calls made before
     * then do nothing.
     */
    internal var paymentController: PaymentController? = null
    /**
     * Passed to applyTheme and showErrorMessage as the title. Nothing in this class assigns it, so
     * here it keeps its default of 0.
     */
    @JvmField
    var errorTitleId: Int = 0

    /**
     * NONE adds no locking: the value is built on first read, and two threads reading it first at
     * the same moment could each build one.
     */
    val viewModelDelegate = lazy(LazyThreadSafetyMode.NONE, PresenterFactory(4, this))

    /**
     * The cast fails with ClassCastException if the factory returns a different type.
     */
    override fun getController(): PaymentViewModel = viewModelDelegate.value as PaymentViewModel

    val viewModel: PaymentViewModel get() = getController()

    /**
     * Inflates the layout and looks up five children in a fixed order. missingId is set before
     * each lookup, so the exception names the first view that was not found. For example, if the
     * RecyclerView is absent, the chain stops with missingId = 2131362062 and that view's resource
     * name is reported. The binding is assigned only when all five views exist.
     */
    override fun prepareScreen() {
        val view = layoutInflater.inflate(2131558445, null, false)
        // id of the view that is looked up last; reported when it is missing
        var missingId = 2131361888
        val animator = ViewFinder.findChildViewById(view, 2131361888) as ViewAnimator?
        if (animator != null) {
            missingId = 2131362062
            val recyclerView = ViewFinder.findChildViewById(view, 2131362062) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131362162
                val bottomView = ViewFinder.findChildViewById<View>(view, 2131362162)
                if (bottomView != null) {
                    // The second member of bottomBar is the pay button, which later code casts to
                    // Button.
                    val bottomBar = MultiTypeHolder.bind(bottomView)
                    missingId = 2131362523
                    // The ProgressBar only has to be present; it is not stored in the binding.
                    if ((ViewFinder.findChildViewById(view, 2131362523) as ProgressBar?) != null) {
                        missingId = 2131362533
                        val progressContainer = ViewFinder.findChildViewById(view, 2131362533) as FrameLayout?
                        if (progressContainer != null) {
                            binding = PaymentBinding(
                                view as ConstraintLayout,
                                animator,
                                recyclerView,
                                bottomBar,
                                progressContainer
                            )
                            // Returning here skips the throw below, which runs only when some
                            // lookup came back null.
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A missing amount becomes an empty string and a missing duration becomes 0, while text stays
     * nullable.
     */
    override fun setupViews() {
        paymentController = PaymentController(
            intent.getStringExtra("amount") ?: "",
            intent.getIntExtra("duration", 0),
            intent.getStringExtra("text")
        )
        paymentController?.let {
            it.setListener(this)
            (binding as PaymentBinding).recyclerView.apply {
                // With no item animator, list updates from setCards are drawn without change
                // animations.
                itemAnimator = null
                layoutManager = LinearLayoutManager(this@PaymentActivity)
                setAdapter(it.adapter)
            }
        }

        ((binding as PaymentBinding).bottomBar.second as Button).setOnClickListener(ClickDispatcher(13, this))
        val content = findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(content, WindowInsetsCallback(26, this))
    }

    /**
     * Each view model flow is passed to a_2.t together with this activity and the handler that
     * matches it.
     */
    override fun observeData() {
        val activity = this@PaymentActivity

        getController().run {
            a_2.t(activity, cards, activity::showCards)
            a_2.t(activity, validationErrors, activity::showValidationError)
            a_2.t(activity, advertIds, activity::closeWithError)
            a_2.t(activity, successes, activity::closeWithSuccess)
            a_2.t(activity, paymentTimeouts, activity::showPaymentTimeout)
            a_2.t(activity, paymentErrors, activity::showPaymentError)
            a_2.t(activity, card3ds, activity::showProgress)
            a_2.t(activity, cardId, activity::showErrorThrowable)
            a_2.t(activity, token, activity::show3dsView)
            a_2.t(activity, failure, activity::showAddCardGeneralError)
            a_2.t(activity, loading, activity::showPaymentProgress)

            a_2.t(activity, result, PaymentActivityCallback(activity, 0))
            a_2.t(activity, dismiss, PaymentActivityCallback(activity, 1))
            a_2.t(activity, message, PaymentActivityCallback(activity, 2))

            // A missing extra gives 0L, so the view model's subscriptionId becomes 0 rather than
            // null.
            val subscriptionId = intent.getLongExtra("subscription_id", 0L)
            // Missing strings become empty rather than null. advertId, eventName and screen are
            // then non-null, so advertId?.also in the view model runs and the null check in
            // logPaymentResult passes.
            val advertId = intent.getStringExtra("advert_id") ?: ""
            // IntentCompat returns null when the extra is absent; logPaymentResult then logs only
            // the status.
            val analytics = IntentCompat.getParcelableExtra(intent, "analytics", AnalyticsParams::class.java)
            val eventName = intent.getStringExtra("event_name") ?: ""
            val screen = intent.getStringExtra("screen") ?: ""
            // These fields are set before CreditCardFlowStarter starts, so it sees the values from
            // the intent.
            this.subscriptionId = subscriptionId
            this.advertId = advertId
            this.analytics = analytics
            this.eventName = eventName
            this.screen = screen
            // Started in the view model's scope rather than the activity's.
            launchJob(viewModelScope) {
                CreditCardFlowStarter(this@run).start()
            }
        }
    }

    /**
     * A saved card is paid with its id and the CVV. The new-card fields are cleared so that only
     * those two values remain for payment.
     */
    override fun onCvvEntered(cardId: String, cvv: String) {
        getController().run {
            selectedCardId = cardId
            cardNumber = null
            cardMonth = null
            cardYear = null
            cardCvv = cvv
        }
    }

    /**
     * This mirrors onCvvEntered: selectedCardId is cleared, so only the entered card fields
     * remain.
     */
    override fun onCardDetailsChanged(cardNumber: String?, cardMonth: String, cardYear: String, cardCvv: String) {
        getController().run {
            this.selectedCardId = null
            this.cardNumber = cardNumber
            this.cardMonth = cardMonth
            this.cardYear = cardYear
            this.cardCvv = cardCvv
        }
    }

    /**
     * When canceled is true, only a themed notice is shown and the selection is unchanged.
     * Otherwise the card's id becomes the selection with the CREDIT_CARD choice. The entered card
     * fields are left untouched here.
     */
    override fun onCardSelected(card: CreditCardEntity, manual: Boolean, canceled: Boolean) {
        if (canceled) {
            applyTheme(2131952346, errorTitleId)
        } else {
            getController().run {
                val cardId = card.cardId
                selectedCardId = cardId
                paymentChoice = PaymentChoose.CREDIT_CARD
                paymentController?.onCardSelected(cardId, manual)
            }
        }
    }

    /**
     * The choice is switched to ADD_CREDIT_CARD before the controller opens the add-card layout,
     * and any previously selected card id is dropped.
     */
    override fun onNewCardClicked() {
        getController().run {
            selectedCardId = null
            paymentChoice = PaymentChoose.ADD_CREDIT_CARD
        }
        paymentController?.onAddCardLayoutClick()
    }

    override fun onRulesCheckedChanged(checked: Boolean) {
        paymentController?.updateRulesChecked(checked)
    }

    // The list's pay button pays as the bottom bar's button does.
    override fun onPayClick() {
        ClickDispatcher(13, this).onClick((binding as PaymentBinding).bottomBar.second as Button)
    }

    /**
     * For true, the animator is shown and the list and pay button are hidden; false reverses all
     * three.
     */
    private fun showPaymentProgress(isVisible: Boolean) {
        (binding as PaymentBinding).apply {
            animator.isVisible = isVisible
            recyclerView.isGone = isVisible
            (bottomBar.second as Button).isVisible = !isVisible
        }
    }

    /**
     * Forwards the card3ds flag unchanged to the controller.
     */
    private fun showProgress(visible: Boolean) {
        paymentController?.card3ds = visible
    }

    /**
     * A null state is ignored. The first member is the card list and the second is the choice,
     * which may be null.
     */
    private fun showCards(cardsState: Pair<List<CreditCardEntity>, PaymentChoose?>?) {
        cardsState ?: return
        paymentController?.setCards(cardsState.first, cardsState.second)
    }

    /**
     * The form's field keys become the card form's messages; a bare "sender_card" key is shown as a notice. The
     * errors go to the saved card they were found on, or to the new-card form when none was selected.
     */
    private fun showValidationError(validationError: ValidationErrorEntity?) {
        validationError ?: return
        // Each result of withFieldError replaces cardError, so the next key is applied to the
        // result of the previous one.
        var cardError = CardError()
        for (error in validationError.errors) {
            // A null key is not equal to "sender_card", so it goes to withFieldError.
            when (error.first as String?) {
                "sender_card" -> applyTheme(2131951789, errorTitleId)
                else -> cardError = cardError.withFieldError(error.first as String?, this)
            }
        }
        paymentController?.showCardError(cardError, validationError.cardId)
    }

    /**
     * A null key becomes an empty advert id, and the status is always FAILED.
     */
    private fun closeWithError(key: String?) {
        terminatePayment(Pair(key ?: "", Status.FAILED))
    }

    /**
     * A null pair is ignored; otherwise the pair is returned unchanged.
     */
    private fun closeWithSuccess(result: Pair<String, Status>?) {
        terminatePayment(result ?: return)
    }

    private fun showPaymentTimeout(isTrue: Boolean?) {
        // The timeout screen replaces the error state; its result (request 102) ends the payment.
        paymentController?.setPaymentError(false)
        // Null and false only clear the error state, and only true opens the timeout screen.
        if (isTrue == true) {
            startActivityForResult(Intent(this, PaymentTimeoutActivity::class.java), 102)
        }
    }

    /**
     * A null value counts as false and clears the error.
     */
    private fun showPaymentError(isTrue: Boolean?) {
        paymentController?.setPaymentError(isTrue == true)
    }

    /**
     * The result is RESULT_OK even for a FAILED status, so the caller must read payment_status to
     * tell the two apart. The cast requires that Status is Parcelable.
     */
    fun terminatePayment(result: Pair<String, Status>) {
        val intent = Intent().apply {
            putExtra("advert_id", result.first)
            putExtra("payment_status", result.second as Parcelable)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // The bank's 3-D Secure page; its result comes back as request 101.
    private fun show3dsView(key: String) {
        startActivityForResult(Intent(this, Card3dsSecureActivity::class.java).putExtra(Extra.url, key), 101)
    }

    /**
     * A null throwable is ignored; the message shown may itself be null.
     */
    fun showAddCardGeneralError(cardsState: Throwable?) {
        cardsState?.let { showErrorMessage(errorTitleId, it.message) }
    }

    private fun showErrorThrowable(throwable: Throwable?) {
        throwable?.also { showErrorMessage(errorTitleId, it.message) }
    }

    /**
     * onStart runs again when the user returns from the 3-D Secure or timeout screen, so
     * startPayment can be called more than once.
     */
    override fun onStart() {
        super.onStart()
        getController().startPayment()
    }

    /**
     * Backing out gives RESULT_CANCELED with only the intent's advert id and no payment_status.
     */
    override fun onBackPressed() {
        val advertId = intent.getStringExtra("advert_id") ?: ""
        val result = Intent()
        result.putExtra("advert_id", advertId)
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    /**
     * Request codes other than 101 and 102 are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            101 -> {
                // After 3-D Secure succeeds, polling starts and timeoutRunnable is posted for
                // 60000 ms (60 s). PaymentFinishCoroutine removes that runnable when the payment
                // ends in failure.
                if (resultCode == Activity.RESULT_OK) {
                    getController().run {
                        mainHandler.postDelayed(timeoutRunnable, 60000L)
                        startPaymentCheck()
                    }
                } else {
                    // On any other result code the failure is logged, the progress container is
                    // hidden and the error state is shown.
                    getController().logPaymentResult(false)
                    with(binding as PaymentBinding) {
                        progressContainer.visibility = View.GONE
                        paymentController?.setPaymentError(true)
                        recyclerView.post(DispatchRunnable(20, this@PaymentActivity))
                    }
                }
            }
            // The timeout screen's result code is not checked; its return always ends the payment
            // as FAILED.
            102 -> {
                terminatePayment(
                    Pair(intent.getStringExtra("advert_id") ?: "", Status.FAILED)
                )
            }
        }
    }
}
