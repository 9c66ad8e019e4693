package by.dorrinix.payment.feature.choose_payment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import by.dorrinix.payment.R
import by.dorrinix.payment.feature.base.PaymentBaseActivity
import by.dorrinix.payment.feature.choose_payment.controller.ChoosePaymentController

import databinding.ChoosePaymentBinding
import app.error.ErrorMessages
import app.payment.card.CardError
import by.dorrinix.payment.feature.card_3ds.Card3dsSecureActivity
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import events.PaymentEvent
import payment.PaymentMethodEntity
import payment.PaymentMethodList
import views.AmountError
import extensions.gone
import extensions.visible
import kotlinx.coroutines.launch
import app.payment.choose.PaymentListener
import app.models.CardNewData
import app.payment.choose.ChoosePaymentControllerListener
import app.profile.status.ClickDispatcher
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import browser.openUrl
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import logging.Logger
import app.util3.CommonUtils

/**
 * Abstract base for the payment-method choice screen; the same view model backs getController()
 * and the observers.
 */
abstract class ChoosePaymentBaseActivity : PaymentBaseActivity(), PaymentListener {

    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * Created on first access. Lazy without locking relies on main-thread use only. Koin's view model
     * (PresenterFactory kind 3) is kept in the screen's ViewModelStore across configuration changes.
     */
    private val viewModel: PaymentChooseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        app.presenter.binding.PresenterFactory(3, this).invoke() as PaymentChooseViewModel
    }

    /**
     * Null until setupViews runs, so setLoading and the adapter reach it through safe calls.
     */
    var _controller: ChoosePaymentController? = null

    override fun getController(): PaymentChooseViewModel = viewModel

    /**
     * Read once from the launching intent; false when the extra is absent.
     */
    private val isError: Boolean by lazy {
        intent.getBooleanExtra("is_error", false)
    }

    override fun loadPaymentMethods() {
        CommonUtils.hideKeyboard(this)
        val controller = getController()
        // Runs on the view model's scope, so the load survives rotation and stops only when the
        // view model is cleared.
        controller.viewModelScope.launch {
            controller.launchPaymentMethods()
        }
    }

    // The list's rows (ChoosePaymentController and its models) report here.

    /** A saved card chosen: the view model selects it and loads the methods again. */
    override fun onSelectPayment(cardId: String) {
        getController().onCardIdChanged(cardId)
    }

    override fun onAddNewCard(cardData: CardNewData?) {
        getController().selectPaymentMethod(PaymentMethodType.NEW_CARD)
    }

    override fun onAddNewCardChecked(cardData: CardNewData?) {
        getController().selectPaymentMethod(PaymentMethodType.NEW_CARD)
    }

    override fun onAccountSelected() {
        getController().selectPaymentMethod(PaymentMethodType.ACCOUNT)
    }

    override fun onFillMethodSelected(method: PaymentMethodType) {
        _controller?.changeFillPaymentMethod(method)
    }

    override fun onGetInvoice(amount: String) {
        getController().requestInvoice(amount)
    }

    override fun invoiceClick(invoiceUrl: String) {
        openUrl(this, invoiceUrl)
    }

    /** The bank-transfer row of a user it is not open to: the requisites screen (ClickDispatcher kind 11). */
    override fun cashlessUnavailableClick() {
        _controller?.let { ClickDispatcher(11, ChoosePaymentControllerListener(it, 4)).onClick(window.decorView) }
    }

    /** Pay with the new card chosen: the choice goes back to the caller (the selected method, as below). */
    override fun onPay() {
        getController().paySelected()
    }

    /** Paying with the chosen saved card or the account. */
    override fun onPay(paymentChoose: PaymentChoose, missingAmount: String?) {
        getController().paySelected()
    }

    override fun prepareScreen() {
        ChoosePaymentBinding.inflate(layoutInflater).also { binding = it }
        // Only bottom padding changes, to clear the navigation bar; the insets are returned
        // unconsumed so children still get them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBars.bottom)
            insets
        }
    }

    override fun setupViews() {
        val binding = binding as ChoosePaymentBinding
        binding.toolbar.init(binding = binding, this@ChoosePaymentBaseActivity, intent.getBooleanExtra("is_error", false))
        binding.toolbar.setNavigationIcon(R.drawable.carbag_ic_001_069_arrow_back)
        ChoosePaymentController(intent.getBooleanExtra("is_error", false), intent.getBooleanExtra("is_common_user", true))
            .also { _controller = it }
            .setListener(this)
        // Item animations are off, so rows change in place on each update.
        binding.list.itemAnimator = null
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = _controller?.adapter
        // Retry restarts the payment, the same call onStart makes.
        binding.multiViewTasks.btnRetry.setOnClickListener {
            viewModel.startPayment()
        }
    }

    override fun observeData() {
        val controller = getController()
        android.support.v4.media.session.a_2.t(this, controller.chooseEvents, ::showPaymentMethods)
        android.support.v4.media.session.a_2.t(this, controller.choices, ::updatePaymentMethods)
        android.support.v4.media.session.a_2.t(this, controller.uiEvents, ::showCashlessProgress)
        android.support.v4.media.session.a_2.t(this, controller.invoiceUrl, ::showInvoiceUrl)
        android.support.v4.media.session.a_2.t(this, controller.validationErrors, ::showValidationError)
        android.support.v4.media.session.a_2.t(this, controller.saveEnabled, ::selectPayment)
        android.support.v4.media.session.a_2.t(this, controller.card3ds, ::showProgress)
        android.support.v4.media.session.a_2.t(this, controller.cardId, ::showErrorThrowable)
        android.support.v4.media.session.a_2.t(this, controller.token, ::show3dsView)
        android.support.v4.media.session.a_2.t(this, controller.failure, ::showAddCardGeneralError)
        android.support.v4.media.session.a_2.t(this, controller.loading, ::showPaymentProgress)
        android.support.v4.media.session.a_2.t(this, controller.result, ::showErrorGeneral)
        android.support.v4.media.session.a_2.t(this, controller.dismiss, ::showError)
        android.support.v4.media.session.a_2.t(this, controller.message, ::showError)
    }

    /**
     * Sets the support action bar, applies the medium font, then shows either the pager or the
     * error group.
     */
    private fun Toolbar.init(binding: ChoosePaymentBinding, activity: AppCompatActivity, error: Boolean) {
        activity.setSupportActionBar(binding.toolbar)
        val font = activity.getString(R.string.font_medium)
        // Apply the font to the toolbar's title view
        for (i in 0 until binding.toolbar.childCount) {
            val child = binding.toolbar.getChildAt(i)
            // The title view is found by matching its text; if none matches, only the collapsing
            // layout gets the font.
            if (child is TextView && child.text == binding.toolbar.title) {
                // A missing or unreadable font asset is logged and the default typeface stays.
                try {
                    child.typeface = Typeface.createFromAsset(child.context.assets, font)
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
        }
        try {
            binding.ctl.setCollapsedTitleTypeface(
                Typeface.createFromAsset(
                    this@ChoosePaymentBaseActivity.assets,
                    activity.getString(R.string.font_medium)
                )
            )
            binding.ctl.setExpandedTitleTypeface(
                Typeface.createFromAsset(
                    this@ChoosePaymentBaseActivity.assets,
                    activity.getString(R.string.font_medium)
                )
            )
        } catch (e: Exception) {
            Logger.e(e)
        }
        if (!error) {
            binding.pager.visible()
            binding.errorGroup.gone()
            activity.supportActionBar?.setTitle(R.string.web_item_checkout_select_method)
        } else {
            // Without the app bar the content has to start below the action bar height
            val actionBarHeight: Int
            val tv = TypedValue()
            activity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
            // Converts the theme's actionBarSize to pixels, e.g. 56dp at density 3 gives 168px.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.resources.displayMetrics)
            val params = binding.animator.layoutParams as CoordinatorLayout.LayoutParams
            params.topMargin = actionBarHeight
            binding.pager.gone()
            binding.errorGroup.visible()
            binding.errorButton.setOnClickListener {
                // Opens the cart (the responds being bought, whose state screen keeps them as its cart) without
                // finishing, so this screen stays on the back stack.
                startActivity(Intent(this@ChoosePaymentBaseActivity, BuyRespondsActivity::class.java))
            }
        }
    }

    /**
     * Ending loading also sets the controller's clear flag; before setupViews the controller calls
     * are skipped.
     */
    fun setLoading(loading: Boolean) {
        (binding as ChoosePaymentBinding).progressBar.isVisible = loading
        _controller?.setCardProgress(loading)
        if (loading.not()) {
            _controller?.setClear(true)
        }
    }

    // The observers' handlers; each body is the d_2 kind (androidx.compose.foundation.d_2) R8 made of it, joined by
    // the order and value types of observeData's flows.

    /** Kind 6: shows the list and hands the loaded methods to the controller. */
    private fun showPaymentMethods(event: PaymentEvent) {
        showAnimatorChild(R.id.pager)
        _controller?.setPaymentMethods(
            event.paymentMethods,
            event.userId,
            event.paymentChoose,
            intent.getStringExtra("missing_amount")
        )
    }

    /** Kind 7. */
    private fun updatePaymentMethods(choice: Pair<PaymentMethodList, PaymentChoose?>) {
        _controller?.updatePaymentMethods(choice.first, choice.second)
    }

    /** Kind 8: the cashless row's invoice progress. */
    private fun showCashlessProgress(visible: Boolean) {
        _controller?.setProgress(visible)
    }

    /** Kind 9. */
    private fun showInvoiceUrl(invoiceUrl: String?) {
        _controller?.setInvoiceUrl(invoiceUrl)
    }

    /** Kind 10: field errors by key; the controller gets the card error even when no field was set. */
    private fun showValidationError(errors: Collection<*>) {
        var cardError = CardError(null, null, null)
        var amountError = AmountError(false)
        for (entry in errors as Collection<Pair<*, *>>) {
            when (entry.first as String) {
                "amount", "currency" -> {
                    amountError = AmountError(true)
                    showErrorMessage(0, entry.second as String)
                }
                else -> cardError = cardError.withFieldError(entry.first as String, this)
            }
        }
        _controller?.showCardError(cardError, amountError)
    }

    /** Kind 11: returns the chosen method to the caller (RESULT_OK) and finishes. */
    private fun selectPayment(paymentMethod: PaymentMethodEntity) {
        setResult(Activity.RESULT_OK, Intent().putExtra("payment_method", paymentMethod))
        finish()
    }

    /** Kind 12: true shows the progress in the animator. */
    private fun showProgress(visible: Boolean) {
        if (visible) showAnimatorChild(R.id.progressBar)
    }

    /** Kind 13: a failed load shows the error view and the error. */
    private fun showErrorThrowable(throwable: Throwable?) {
        showAnimatorChild(R.id.choose_payment_load_error)
        throwable?.let { showErrorMessage(0, it.message) }
    }

    /** Kind 14: the bank's 3-D Secure page; its result comes back as request 101. */
    private fun show3dsView(url: String) {
        val callbackUrls = arrayListOf("https://ab.portal.example/subscriptions", "https://www.portal.example/")
        val intent = Intent(this, Card3dsSecureActivity::class.java).apply {
            putExtra("url", url)
            putStringArrayListExtra("callback", callbackUrls)
        }
        startActivityForResult(intent, 101)
    }

    /** Kind 4: the error's message, or a fixed text when it has none. */
    private fun showAddCardGeneralError(throwable: Throwable?) {
        val error = ErrorMessages.getErrorMessage(this, throwable, false)
        if (error.isNullOrEmpty()) {
            applyTheme(2131952338, 0)
        } else {
            showErrorMessage(0, error)
        }
    }

    /** Kind 5. */
    private fun showPaymentProgress(loading: Boolean) {
        setLoading(loading)
    }

    /** As the payment screen's result callback: true shows the default error. */
    private fun showErrorGeneral(result: Any?) {
        if (result == true) applyTheme(2131952223, 0)
    }

    /** As the payment screen's dismiss callback: the message resource. */
    private fun showError(dismiss: Any?) {
        applyTheme((dismiss as Number).toInt(), 0)
    }

    /** As the payment screen's message callback. */
    private fun showError(message: String?) {
        showErrorMessage(0, message)
    }

    private fun showAnimatorChild(id: Int) {
        val animator = (binding as ChoosePaymentBinding).animator
        val child = animator.findViewById<View>(id)
        val index = animator.indexOfChild(child)
        if (index >= 0 && animator.displayedChild != index) animator.displayedChild = index
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK for request 101, including cancel, ends loading and
        // shows the card error; RESULT_OK does nothing here.
        if (requestCode == 101 && resultCode != Activity.RESULT_OK) {
            setLoading(false)
            CommonUtils.showSnackbarRes(this, R.string.register_card_error_execute, 0, 2)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from another screen restarts the payment.
        getController().startPayment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up reports RESULT_CANCELED and finishes; super still receives the item.
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
