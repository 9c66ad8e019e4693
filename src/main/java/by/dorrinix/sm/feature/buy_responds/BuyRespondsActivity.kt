/*
 * Sheet on which the user buys packages of responds: it lists sections and packages through
 * BuyRespondsController, shows the last payment method in one of three containers (none, account
 * or card) and launches BuyRespondsStateActivity for the purchase itself. The presenter drives it
 * through initData, handleDiscountModel, handleLastPayment and handleExecutorType, and list events
 * go back as presenter.updateDiscountItem calls. The state shared between methods is
 * selectedPayment, discountPercent and the OrderState behind stateLazy. onCreate has to run before
 * any of these calls, because the views and the controller are lateinit fields that only onCreate
 * sets.
 */
package by.dorrinix.sm.feature.buy_responds

import by.dorrinix.sm.R
import actions.AnimationEndAction
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.quanebex.BuyRespondsAnimatorListener
import app.soltarix.BuyRespondViewHolder
import app.syterio.hauler.HaulerView
import app.ui.base.BaseMoxyActivity
import by.dorrinix.core.utils.ViewAnimatorListener
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorType
import by.dorrinix.sm.feature.buy_responds.adapter.BuyRespondsController
import by.dorrinix.sm.feature.buy_responds_state.BuyRespondsStateActivity
import by.dorrinix.sm.feature.create_task.step_two.MultiTypeHolder
import by.dorrinix.sm.ui.widget.ScrollRecyclerView
import payment.card.CreditCardEntity
import app.quanebex.BuyRespondsCategory
import app.core2.CodecHelpers
import dispatch.DispatchRunnable
import faq.FaqListener
import layout.LayoutChangeListener
import browser.BrowserUtils as LinkUtils
import listener.BuyRespondsListener
import moxy.presenter.InjectPresenter
import payment.AccountBalanceEntity
import payment.PaymentMethodEntity as BasePaymentMethodEntity
import by.dorrinix.sm.core.backend.entity.services.task_respond.Discount
import app.pricing.DiscountModel
import app.state.OrderState
import app.support.ScrollListener
import links.TextLinkHelper
import datetime.CalendarDate
import app.ui.common.UiHelpers
import app.util3.CommonUtils
import views.ViewLookup

class BuyRespondsActivity : BaseMoxyActivity(), BuyRespondsView, BuyRespondsListener, FaqListener {

    @InjectPresenter
    lateinit var presenter: BuyRespondsPresenter

    /**
     * Read as an OrderState whenever the current items are needed (handleDiscountModel,
     * findDiscountValue, onBuyClick); the synchronized lazy makes every read use the same
     * instance.
     */
    val stateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, BuyRespondsKoinFactory(this, 1))
    val auxiliaryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, BuyRespondsKoinFactory(this, 0))

    var layoutListener: SnackbarLayoutListener? = null

    /**
     * The purchase screen is started through this launcher in onBuyClick, and its result goes to
     * BuyRespondsResultHandler.
     */
    val buyLauncher =
        registerForActivityResult(com.facebook.login.z_2(3), BuyRespondsResultHandler(this))

    /**
     * Set only by handleLastPayment; it decides which container's buy button updateBuyButtonText
     * writes to and whether onBuyClick runs the card checks.
     */
    var selectedPayment: BasePaymentMethodEntity? = null
    /**
     * The last discounted amount from handleDiscountModel; it is reused for the button text when
     * the payment method changes and is formatted for the payment-choice dialog.
     */
    var discountPercent = 0f
    var stateFlag = false
    /**
     * Passed as the margin argument of every snackbar that onBuyClick shows.
     */
    var messageCode = 0

    lateinit var controller: BuyRespondsController

    var executorType: ExecutorType? = null

    val handler = Handler(Looper.getMainLooper())
    val stepTwoHelper = MultiTypeHolder(this)

    lateinit var dragLayout: HaulerView

    var coordinatorLayout: CoordinatorLayout? = null

    var responsesList: ScrollRecyclerView? = null

    lateinit var rlUnknownPayment: ConstraintLayout

    lateinit var btnUnknownBuy: Button

    lateinit var rlPaymentCard: ConstraintLayout

    lateinit var ivCardLogo: ImageView

    lateinit var tvCardTitle: TextView

    lateinit var tvCardDate: TextView

    lateinit var btnCardBuy: Button

    lateinit var btnCardChange: TextView

    lateinit var etCardCvv: EditText

    lateinit var tvRulesCard: TextView

    lateinit var rlPaymentAccount: ConstraintLayout

    lateinit var tvAccountTitle: TextView

    lateinit var btnAccountBuy: Button

    lateinit var btnHowToRefill: TextView

    lateinit var btnAccountChange: TextView

    lateinit var tvRulesAccount: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_buy_responds, null, false)
        // A required child view that is absent fails the same way a generated view binding does
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Views that are only checked for presence are looked up by raw id and dropped; the layout
        // must still contain them, or inflation ends in the NullPointerException built above.
        ViewLookup.findById(view, 2131361917) as Barrier? ?: throw missingView(2131361917)
        val btnAccountBuy = ViewLookup.findById(view, R.id.btn_buy_accounts) as Button?
            ?: throw missingView(R.id.btn_buy_accounts)
        val btnCardBuy = ViewLookup.findById(view, R.id.card_btn_buy) as Button?
            ?: throw missingView(R.id.card_btn_buy)
        val btnUnknownBuy = ViewLookup.findById(view, R.id.btn_buy) as Button?
            ?: throw missingView(R.id.btn_buy)
        val btnAccountChange = ViewLookup.findById(view, R.id.account_choose_another) as TextView?
            ?: throw missingView(R.id.account_choose_another)
        val btnCardChange = ViewLookup.findById(view, R.id.card_choose_another) as TextView?
            ?: throw missingView(R.id.card_choose_another)
        val btnHowToRefill = ViewLookup.findById(view, R.id.account_top_up) as TextView?
            ?: throw missingView(R.id.account_top_up)
        ViewLookup.findById(view, 2131362001) as ConstraintLayout? ?: throw missingView(2131362001)
        ViewLookup.findById(view, 2131362002) as ConstraintLayout? ?: throw missingView(2131362002)
        ViewLookup.findById(view, 2131362115) ?: throw missingView(2131362115)
        val etCardCvv = ViewLookup.findById(view, R.id.card_cvv_input) as EditText?
            ?: throw missingView(R.id.card_cvv_input)
        ViewLookup.findById(view, 2131362183) as LinearLayout? ?: throw missingView(2131362183)
        // The inflated root is itself the drag-to-dismiss container, so it is cast rather than
        // looked up.
        val haulerView = view as HaulerView
        ViewLookup.findById(view, 2131362282) as ImageView? ?: throw missingView(2131362282)
        val ivCardLogo = ViewLookup.findById(view, R.id.card_logo) as ImageView?
            ?: throw missingView(R.id.card_logo)
        ViewLookup.findById(view, 2131362305) as ConstraintLayout? ?: throw missingView(2131362305)
        val rlPaymentAccount = ViewLookup.findById(view, R.id.account_container) as ConstraintLayout?
            ?: throw missingView(R.id.account_container)
        val rlPaymentCard = ViewLookup.findById(view, R.id.card_container) as ConstraintLayout?
            ?: throw missingView(R.id.card_container)
        val rlUnknownPayment = ViewLookup.findById(view, R.id.unknown_container) as ConstraintLayout?
            ?: throw missingView(R.id.unknown_container)
        val list = ViewLookup.findById(view, R.id.buy_responses_list_layout) as ScrollRecyclerView?
            ?: throw missingView(R.id.buy_responses_list_layout)
        val coordinator = ViewLookup.findById(view, R.id.coordinator_layout) as CoordinatorLayout?
            ?: throw missingView(R.id.coordinator_layout)
        val tvAccountTitle = ViewLookup.findById(view, R.id.account_title) as TextView?
            ?: throw missingView(R.id.account_title)
        val tvCardDate = ViewLookup.findById(view, R.id.card_expiry) as TextView?
            ?: throw missingView(R.id.card_expiry)
        val tvCardTitle = ViewLookup.findById(view, R.id.card_title) as TextView?
            ?: throw missingView(R.id.card_title)
        val tvRulesAccount = ViewLookup.findById(view, R.id.account_terms_link) as TextView?
            ?: throw missingView(R.id.account_terms_link)
        val tvRulesCard = ViewLookup.findById(view, R.id.card_terms_link) as TextView?
            ?: throw missingView(R.id.card_terms_link)

        // The views are found on the detached inflated tree first and stored in fields only
        // afterwards, so a missing view fails before any field is set.
        setContentView(haulerView)
        dragLayout = haulerView
        coordinatorLayout = coordinator
        responsesList = list
        this.rlUnknownPayment = rlUnknownPayment
        this.btnUnknownBuy = btnUnknownBuy
        this.rlPaymentCard = rlPaymentCard
        this.ivCardLogo = ivCardLogo
        this.tvCardTitle = tvCardTitle
        this.tvCardDate = tvCardDate
        this.btnCardBuy = btnCardBuy
        this.btnCardChange = btnCardChange
        this.etCardCvv = etCardCvv
        this.tvRulesCard = tvRulesCard
        this.rlPaymentAccount = rlPaymentAccount
        this.tvAccountTitle = tvAccountTitle
        this.btnAccountBuy = btnAccountBuy
        this.btnHowToRefill = btnHowToRefill
        this.btnAccountChange = btnAccountChange
        this.tvRulesAccount = tvRulesAccount

        val contentView = findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(contentView!!, BuyRespondsResultHandler(this))

        val exitHandler = BuyRespondsActionHandler(this, 0)
        // The kind 0 action handler is wrapped and set as the drag-dismiss listener; when that
        // handler runs, it closes the sheet through finishScreen.
        dragLayout.setOnDragDismissedListener(androidx.core.view.r_2(5, exitHandler))
        window.setBackgroundDrawable(
            ColorDrawable(getColor(R.color.backgroundSubstrate))
        )

        // This layout listener is added once for the screen's whole life, unlike the snackbar
        // listener, which onResume adds and onPause removes.
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(LayoutChangeListener(1, this))

        responsesList?.layoutManager = LinearLayoutManager(this)
        responsesList?.let {
            // The controller is created here and nowhere else, so initData and the other
            // controller calls need onCreate to have run first.
            controller = BuyRespondsController(this)
            it.setAdapter(controller.adapter)
        }

        responsesList?.addOnScrollListener(ScrollListener(1, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // A tutorial hide still queued by showTutorial is dropped, so it cannot run after the
        // screen is gone.
        handler.removeCallbacks(hideRunnable)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: each resume adds a new SnackbarLayoutListener, and removing it here
        // keeps them from piling up on the view tree observer.
        dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onResume() {
        super.onResume()
        layoutListener = SnackbarLayoutListener(this)
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun initData(
        discounts: List<Discount>,
        responds: List<BuyRespondsCategory>,
        preSelectedCategory: BuyRespondsCategory?
    ) {
        val listener = BuyRespondsActivityRef(this)
        // Each call adds another build listener, so the listener count grows by one per initData
        // call.
        controller.addModelBuildListener(listener)

        // The lists are copied before being handed over, so the controller never holds the
        // caller's list objects.
        controller.initItems(ArrayList<BuyRespondsCategory>(responds))
        controller.initDiscountList(ArrayList<Discount>(discounts))
        val category = preSelectedCategory?.let { BuyRespondsCategory.copyOf(it, 0, 255) }
        controller.initSelectedCategory(category)
    }

    override fun handleExecutorType(type: ExecutorType) {
        executorType = type
    }

    override fun handleDiscountModel(discountModel: DiscountModel, isChecked: Boolean) {
        // The button text is taken from the argument, so it does not matter that discountPercent
        // is stored only on the next line.
        updateBuyButtonText(discountModel.discountedAmount)
        discountPercent = discountModel.discountedAmount

        controller.setDiscountModel(discountModel)

        // Without isChecked the discount model is updated but the item list is not rebuilt.
        if (!isChecked) return

        // The refreshed items are read from the shared OrderState, not from the discount model.
        val filteredItems = (stateLazy.value as OrderState).items as List<BuyRespondsCategory>
        val items = ArrayList<BuyRespondsCategory>(filteredItems)
        controller.updateItems(items)
    }

    override fun handleLastPayment(paymentMethod: BasePaymentMethodEntity?) {
        // The CVV field is cleared on every method change, so a CVV typed for one card is not sent
        // with another method.
        etCardCvv.setText(null as String?)
        selectedPayment = paymentMethod

        if (paymentMethod == null) {
            CodecHelpers.show(rlUnknownPayment)
            CodecHelpers.hide(rlPaymentAccount)
            CodecHelpers.hide(rlPaymentCard)

            // With no known method, only the neutral container is shown and its own buy button is
            // wired.
            btnUnknownBuy.setOnClickListener(BuyRespondsOnClickListener(this, 0))
            return
        }

        val fields = paymentMethod.fields
        // Called again after selectedPayment changes, because updateBuyButtonText only writes to
        // the button of the selected method's container.
        updateBuyButtonText(discountPercent)

        if (paymentMethod.name == PaymentMethodType.ACCOUNT) {
            if (fields != null) {
                val balance = ((fields as AccountBalanceEntity).balance)
                CodecHelpers.hide(rlUnknownPayment)
                CodecHelpers.show(rlPaymentAccount)
                CodecHelpers.hide(rlPaymentCard)

                val title = paymentMethod.title ?: ""
                val amount = balance?.amount
                // The balance is shown with a decimal comma, so 12.50 becomes 12,50; a missing
                // amount gives an empty string.
                val safeAmount = (amount ?: "").replace('.', ',')
                val formattedTitle = getString(R.string.payment_balance_fmt, title, safeAmount)
                tvAccountTitle.text = formattedTitle

                btnAccountChange.setOnClickListener(BuyRespondsOnClickListener(this, 1))
                btnAccountBuy.setOnClickListener(BuyRespondsOnClickListener(this, 2))
                btnHowToRefill.setOnClickListener(BuyRespondsOnClickListener(this, 3))

                val pdTermsAndRules = getString(R.string.pd_terms_and_rules)
                TextLinkHelper.applyLinks(
                    tvRulesAccount,
                    pdTermsAndRules,
                    false,
                    BuyRespondsActionHandler(this, 1)
                )
                // LinkMovementMethod makes the link spans in the terms text respond to taps; the
                // kind 1 handler opens the tapped URL.
                tvRulesAccount.movementMethod = LinkMovementMethod.getInstance()
            }
            return
        }

        if (paymentMethod.name == PaymentMethodType.CARD) {
            if (fields != null) {
                val creditCardEntity = (fields as CreditCardEntity)
                val expMonth = creditCardEntity.expMonth

                CodecHelpers.hide(rlUnknownPayment)
                CodecHelpers.hide(rlPaymentAccount)
                CodecHelpers.show(rlPaymentCard)
                val pattern = creditCardEntity.expYearFull
                val today = CalendarDate.now()
                // Both dates are pinned to day 1, so only year and month are compared: a card
                // expiring in month 5 still counts as valid in month 5 and as expired from month 6
                // of that year.
                val currentMonth = CalendarDate.of(
                    today.year,
                    today.month.value,
                    1,
                )
                val expDate = CalendarDate.of(
                    pattern,
                    expMonth,
                    1,
                )
                // The card counts as expired once the current month is past its expiry month
                val isExpired = currentMonth.isAfter(expDate)
                val cardExpiration = if (isExpired) {
                    getString(R.string.expiration_expired)
                } else {
                    val expYear = creditCardEntity.expYear
                    // Both parts are padded to two digits, and the year is cut to its last two, so
                    // month 3 with year 2031 shows as 03/31 (a two-digit year 31 gives the same
                    // result).
                    val building2 = String.format("%02d/%02d", expMonth, expYear % 100)
                    getString(R.string.expiration_date, building2)
                }

                tvCardDate.text = cardExpiration
                val cardExpirationColor = if (isExpired) {
                    tvCardDate.context.getColor(R.color.warningDefault)
                } else {
                    tvCardDate.context.getColor(R.color.contentDefault)
                }
                tvCardDate.setTextColor(cardExpirationColor)
                tvCardTitle.text = creditCardEntity.creditCardBrand

                btnCardChange.setOnClickListener(BuyRespondsOnClickListener(this, 4))
                btnCardBuy.setOnClickListener(BuyRespondsOnClickListener(this, 5))

                val pdTermsAndRules = getString(R.string.pd_terms_and_rules)
                TextLinkHelper.applyLinks(
                    tvRulesCard,
                    pdTermsAndRules,
                    false,
                    BuyRespondsActionHandler(this, 1)
                )
                tvRulesCard.movementMethod = LinkMovementMethod.getInstance()

                val needCvv = creditCardEntity.cvvRequired
                // The CVV input is shown only for cards that ask for it; onBuyClick checks it only
                // in that case.
                if (!needCvv) {
                    CodecHelpers.hide(etCardCvv)
                } else {
                    CodecHelpers.show(etCardCvv)
                }

                val creditCardIcon = creditCardEntity.creditCardIcon
                ivCardLogo.setImageResource(creditCardIcon)
            }
            return
        }
    }

    /**
     * An amount of exactly 0 shows the plain label; any other amount is printed with two decimals
     * and a comma, so 12.5 becomes 12,50. Only one button changes: the card button, the account
     * button or, with no method or another type, the neutral one.
     */
    fun updateBuyButtonText(value: Float) {
        if (value == 0.0f) {
            val selectedPayment = selectedPayment
            if (selectedPayment != null && selectedPayment.name == PaymentMethodType.CARD) {
                btnCardBuy.text = getString(R.string.btn_buy_detail)
                return
            } else if (selectedPayment != null && selectedPayment.name == PaymentMethodType.ACCOUNT) {
                btnAccountBuy.text = getString(R.string.btn_buy_detail)
                return
            } else {
                btnUnknownBuy.text = getString(R.string.btn_buy)
                return
            }
        }

        val format = getString(
            R.string.discount_format,
            String.format("%.2f", value).replace('.', ',')
        )
        val selectedPayment2 = selectedPayment
        if (selectedPayment2 != null && selectedPayment2.name == PaymentMethodType.CARD) {
            btnCardBuy.text = getString(R.string.btn_buy_discount_detail, format)
            return
        } else if (selectedPayment2 != null && selectedPayment2.name == PaymentMethodType.ACCOUNT) {
            btnAccountBuy.text = getString(R.string.btn_buy_discount_detail, format)
            return
        } else {
            btnUnknownBuy.text = getString(R.string.btn_buy_discount, format)
            return
        }
    }

    /**
     * Gives the discount value of the current item with this id, or 0 when no item has that id.
     */
    fun findDiscountValue(discountId: Int): Int {
        val filteredItems = (stateLazy.value as OrderState).items as List<BuyRespondsCategory>
        val items = filteredItems
        val found = items.find { it.id == discountId }
        return found?.discountValue ?: 0
    }

    override fun showFaq() {
        LinkUtils.openUrl(this, "https://s.service.example/FAQ")
    }

    /**
     * A snackbar at the top of the sheet, [topMargin] pixels down (the status bar's inset the
     * insets listener keeps in messageCode).
     */
    fun showSnackbar(text: String?, topMargin: Int?) {
        // The snackbar is attached to the coordinator when one is known, otherwise to the window
        // content.
        val root: View = coordinatorLayout ?: findViewById<View>(android.R.id.content)!!
        val snackbar = Snackbar.make(root, text ?: "", Snackbar.LENGTH_LONG)
        val params = snackbar.view.layoutParams
        // Top placement and margin are applied only when the snackbar sits in a CoordinatorLayout;
        // with other layout params it keeps its default position.
        if (params is CoordinatorLayout.LayoutParams) {
            params.gravity = Gravity.TOP
            params.topMargin = topMargin ?: 0
            snackbar.view.layoutParams = params
        }
        snackbar.show()
    }

    override fun onItemClickByCategory(id: Int, view: View) {
        // The price button picks one package of the section.
        presenter.updateDiscountItem(1, id, false)
    }

    override fun onItemDetailsByCategory(id: Int, amount: Int, holder: BuyRespondViewHolder) {
        // Stepping below the minimum puts the section back to its price button.
        presenter.updateDiscountItem(0, id, false)
    }

    /**
     * This callback and onInputCountChanged take their arguments in opposite orders, yet both pass
     * the amount first and the id second to the presenter.
     */
    override fun onItemChangeRespondCounts(id: Int, amount: Int) {
        presenter.updateDiscountItem(amount, id, false)
    }

    override fun onInputCountChanged(amount: Int, id: Int) {
        presenter.updateDiscountItem(amount, id, false)
    }

    override fun onItemClickCategory() {
        // The selected section's link shows the whole list of sections again.
        controller.initSelectedCategory(null)
    }

    override fun showTutorial() {
        // The hide action runs 500 ms later on the main looper; onDestroy removes it if it is
        // still waiting.
        handler.postDelayed(hideRunnable, 500L)
    }

    val hideRunnable = DispatchRunnable(16, this)

    fun onBuyClick() {
        // The keyboard is hidden first, so a snackbar from a failed check is not covered by it.
        CommonUtils.hideKeyboard(this)

        val auxiliaryData = stateLazy.value as OrderState
        // Nothing is bought while the order state has no available items.
        if (auxiliaryData.getAvailable().isEmpty()) {
            with(UiHelpers) { showSnackbarRes(2131951779, messageCode) }
            return
        }

        val paymentMethodEntity = selectedPayment
        val fields = paymentMethodEntity?.fields
        var removed: String? = null
        if (paymentMethodEntity != null && paymentMethodEntity.name == PaymentMethodType.CARD && fields is CreditCardEntity) {
            val cardEntity = (fields)
            // The CVV is checked in order: an empty field first, then one shorter than 3
            // characters; each case has its own message and stops the purchase.
            if (cardEntity.cvvRequired) {
                val cvvInput = CodecHelpers.getTextString(etCardCvv)
                if (cvvInput.isEmpty()) {
                    with(UiHelpers) { showSnackbarRes(2131951882, messageCode) }
                    return
                } else if (cvvInput.length < 3) {
                    with(UiHelpers) { showSnackbarRes(2131951996, messageCode) }
                    return
                }
            }

            val selectedCard = selectedPayment?.fields as CreditCardEntity
            val today = CalendarDate.now()
            // This is the same month-level expiry test as in handleLastPayment, so an expired card
            // blocks the purchase here as well.
            if (CalendarDate.of(today.year, today.month.value, 1)
                    .isAfter(CalendarDate.of(selectedCard.expYearFull, selectedCard.expMonth, 1))
            ) {
                with(UiHelpers) { showSnackbarRes(2131952346, messageCode) }
                return
            }
        }

        // Any non-empty text in the CVV field goes to the purchase screen as the "cvv" extra; an
        // empty field sends null. Because handleLastPayment clears the field, an account payment
        // normally sends null.
        val value = CodecHelpers.getTextString(etCardCvv)
        if (value.isNotEmpty()) {
            removed = value
        }
        val launchIntent = Intent(this, BuyRespondsStateActivity::class.java)
        launchIntent.putExtra(
            "cvv",
            removed
        )
        buyLauncher.launch(launchIntent)
    }

    fun showPriceDialog() {
        // Unlike the button text, the amount keeps the decimal separator that String.format gives;
        // it is not swapped for a comma.
        val discountValue = String.format("%.2f", discountPercent)
        val isPhysical = executorType == ExecutorType.PHYSICAL
        stepTwoHelper.launchChoosePayment(
            this,
            this,
            discountValue,
            isPhysical
        )
    }

    override fun finishScreen() {
        // Used when the sheet closes: the coordinator slides down by its own height over 200 ms,
        // and the two animator listeners handle the end of the animation.
        val endAction = AnimationEndAction(0)
        val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.coordinator_layout)
        if (coordinatorLayout != null) {
            val translateY = ObjectAnimator.ofFloat(
                coordinatorLayout,
                View.TRANSLATION_Y,
                *floatArrayOf(0.0f, coordinatorLayout.height.toFloat())
            )
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(translateY)
            animatorSet.setDuration(200L)
            animatorSet.addListener(ViewAnimatorListener(coordinatorLayout))
            animatorSet.addListener(BuyRespondsAnimatorListener(endAction, this))
            animatorSet.start()
        } else {
            // Without the coordinator there is nothing to animate, so the screen finishes at once
            // with its own transition.
            finish()
            overridePendingTransition(2130772000, 2130772001)
        }
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
