/*
 * Builds the payment screen rows from a PaymentMethodList and the current UI state. Rows appear in
 * a fixed order: an optional error banner, saved cards, add-new-card, the account row, a fill
 * section (ERIP, SMS, cashless), a divider and the confirm button. Each setter stores its state
 * and calls requestModelBuild, and Epoxy then calls buildModels, which reads only these fields.
 * The clear flag and amountError take effect once and are reset during the build that shows them.
 * Row clicks go to listener or to a ChoosePaymentControllerListener built with this controller and
 * a per-row number.
 */
package by.dorrinix.payment.feature.choose_payment.controller

import android.content.res.Resources
import by.dorrinix.payment.R
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import payment.card.CreditCardEntity
import app.payment.card.CardError
import app.payment.choose.ChoosePaymentControllerListener
import app.payment.choose.PaymentListener
import com.airbnb.epoxy.EpoxyController
import app.models.CardNewData
import app.models.CardNewModel_
import app.models.CreditCardModel
import app.models.DividerModel
import app.models.HeaderModel
import app.models.SubscriptionNotActiveModel_
import payment.AccountBalanceEntity
import payment.PaymentMethodList
import app.payment.view.AccountModel_
import views.AmountError
import app.payment.view.ButtonModel_
import app.payment.view.CashlessModel
import app.payment.view.CashlessUnavailableModel
import app.payment.view.EripModel_
import views.FillBottomModel
import views.FillHeaderModel
import app.payment.view.SmsModel_
import kotlin.math.roundToInt

class ChoosePaymentController(
    private val paymentError: Boolean,
    private val isCommonUser: Boolean,
) : EpoxyController() {

    /**
     * Stays null until setPaymentMethods or updatePaymentMethods is called. While it is null, only
     * the banner, divider and button are built.
     */
    private var paymentMethods: PaymentMethodList? = null
    private var userId: Long? = null
    private var paymentChoose: PaymentChoose? = null
    /**
     * These cashless-row fields are passed to CashlessModel only while a CASHLESS method is
     * present.
     */
    private var invoiceUrl: String? = null
    private var invoiceProgress = false
    private var fillAccountMethod: PaymentMethodType? = null
    private var missingAmount: String? = null
    private var payEnable = true
    /**
     * The latest card error. It is copied into cardNewData on every build until showCardError
     * replaces it.
     */
    private var cardError = CardError(null, null, null)
    private var amountError = AmountError(false)
    private var cardProgress = false
    private var cardNewData = CardNewData()
    /**
     * A one-shot flag. buildModels passes it to the new-card row and then sets it back to false,
     * so a clear is applied on one build only.
     */
    private var clear = false
    @JvmField
    var listener: PaymentListener? = null

    /**
     * Returns true when count, a 1-based row position, equals the number of rows, which means that
     * row is the final one.
     */
    private fun isLast(list: List<Any?>, count: Int): Boolean {
        return list.size == count
    }

    public override fun buildModels() {
        if (paymentError) {
            SubscriptionNotActiveModel_()
                    .id("subscriptionNotActive")
                    .title(R.string.payment_error)
                    .subtitle(R.string.payment_not_active)
                    .addTo(this)
        }

        // When non-null, the list contains only CARD methods, so the CreditCardEntity casts below
        // apply to card entries only.
        val cards = paymentMethods?.methods?.filter { it.name == PaymentMethodType.CARD }
        if (cards != null && cards.isNotEmpty()) {
            HeaderModel()
                    .id("header")
                    .text(R.string.check_saved_cards)
                    .addTo(this)
            cards.forEach {
                // The card id is used as the model id. The model gets a copy with cvvRequired set
                // to false, and clicks report the card id to onSelectPayment.
                CreditCardModel()
                        .id((it.fields as CreditCardEntity).cardId)
                        .creditCardEntity((it.fields as CreditCardEntity).copy(cvvRequired = false))
                        .listener { data, _ ->
                            listener?.onSelectPayment(data.creditCardEntity.cardId)
                        }
                        .addTo(this)
            }
        }

        val newCard = paymentMethods?.methods?.find { it.name == PaymentMethodType.NEW_CARD }
        newCard?.let {
            // Keeps the existing id but refreshes the error, clear and progress values, so the
            // new-card row shows the latest state.
            cardNewData = CardNewData(cardNewData.id, cardError, clear, cardProgress)
            CardNewModel_()
                    .id("cardNew")
                    .title(R.string.add_card)
                    .paymentChoose(paymentChoose)
                    .cardData(cardNewData)
                    .showInfo(true)
                    .listener(ChoosePaymentControllerListener(this, 0))
                    .listener { model, parentView, v, position ->
                        when (model.paymentChoose) {
                            PaymentChoose.ADD_CREDIT_CARD -> listener?.onAddNewCard(model.cardData)
                            PaymentChoose.CREDIT_CARD -> listener?.onAddNewCardChecked(model.cardData)
                            else -> Unit
                        }
                    }
                    .addTo(this)
        }

        val onliner = paymentMethods?.methods?.find { it.name == PaymentMethodType.ACCOUNT }
        onliner?.let {
            DividerModel()
                    .id("divider 1")
                    .marginCorner((16f * Resources.getSystem().displayMetrics.density).roundToInt())
                    .marginTop((4f * Resources.getSystem().displayMetrics.density).roundToInt())
                    .marginBottom((16f * Resources.getSystem().displayMetrics.density).roundToInt())
                    .addTo(this)
            AccountModel_()
                    .id("onliner account")
                    .balance(it.fields as AccountBalanceEntity)
                    .paymentChoose(paymentChoose)
                    .listener(listener)
                    .addTo(this)
        }

        val fill = paymentMethods?.methods
                ?.filter { it.name == PaymentMethodType.ERIP || it.name == PaymentMethodType.IPAY || it.name == PaymentMethodType.CASHLESS }
        if (!fill.isNullOrEmpty()) {
            FillHeaderModel()
                .id("fill header")
                .addTo(this)

            var index = 0
            // Non-common users without a cashless method get a CashlessUnavailable row, so a null
            // placeholder is added to keep the count right. For example, with fill = [ERIP, IPAY],
            // rows has size 3, so ERIP (1) and SMS (2) are not last and CashlessUnavailable (3)
            // is.
            val rows: List<Any?> = if (!isCommonUser && fill.none { it.name == PaymentMethodType.CASHLESS }) fill + null else fill

            var last: Boolean

            val erip = paymentMethods?.methods?.find { it.name == PaymentMethodType.ERIP }
            erip?.let {
                // ERIP is always the first counted row, so it is last only when there is exactly
                // one row.
                last = isLast(rows, 1)
                index++
                EripModel_()
                        .id("erip")
                        .title(it.title)
                        .limits(it.limits)
                        .last(last)
                        .userId(userId)
                        .paymentMethodType(fillAccountMethod)
                        .listener(ChoosePaymentControllerListener(this, 1))
                        .addTo(this)
            }

            val ipay = paymentMethods?.methods?.find { it.name == PaymentMethodType.IPAY }
            ipay?.let {
                // Pre-increment makes this row's position 1 when ERIP is absent and 2 when ERIP is
                // present.
                last = isLast(rows, ++index)
                SmsModel_()
                        .id("sms")
                        .title(it.title)
                        .limits(it.limits)
                        .last(last)
                        .userId(userId)
                        .paymentMethodType(fillAccountMethod)
                        .listener(ChoosePaymentControllerListener(this, 2))
                        .addTo(this)
            }

            val cashless = paymentMethods?.methods?.find { it.name == PaymentMethodType.CASHLESS }
            if (cashless != null) {
                CashlessModel()
                        .id("cashless")
                        .limits(cashless.limits)
                        .invoiceUrl(invoiceUrl)
                        .invoiceProgress(invoiceProgress)
                        .paymentMethodType(fillAccountMethod)
                        .missingAmount(missingAmount)
                        .last(isLast(fill, ++index))
                        .balance(onliner?.fields?.let { (it as AccountBalanceEntity).balance })
                        .error(amountError)
                        .listener(ChoosePaymentControllerListener(this, 3))
                        .addTo(this)
                // Resetting after the row is built means the amount error is shown on one build
                // only, unless showCardError sets it again.
                amountError = AmountError(false)
            } else {
                // Common users get no cashless row at all when CASHLESS is missing.
                if (!isCommonUser) {
                    last = isLast(rows, ++index)
                    CashlessUnavailableModel()
                            .id("cashlessUnavailable")
                            .paymentMethodType(fillAccountMethod)
                            .last(last)
                            .listener(ChoosePaymentControllerListener(this, 4))
                            .addTo(this)
                }
            }

            FillBottomModel()
                    .id("fill bottom")
                    .addTo(this)
        }

        DividerModel()
                .id("divider 2")
                .marginTop((12f * Resources.getSystem().displayMetrics.density).roundToInt())
                .marginBottom((12f * Resources.getSystem().displayMetrics.density).roundToInt())
                .addTo(this)

        // While card progress is on, the button is disabled. Otherwise it follows payEnable for
        // ADD_CREDIT_CARD and is enabled for every other choice, including null.
        val enableButton = (if (cardProgress) {
            !cardProgress
        } else {
            if (paymentChoose == PaymentChoose.ADD_CREDIT_CARD) {
                payEnable
            } else {
                true
            }
        })

        ButtonModel_()
                .id("confirm button")
                .enabled(enableButton)
                .text((if (paymentChoose == PaymentChoose.ADD_CREDIT_CARD) R.string.continue_to_payment else R.string.pay).toInt())
                .listener { model, parentView, view, position ->
                    when (paymentChoose) {
                        null -> Unit
                        PaymentChoose.ADD_CREDIT_CARD -> listener?.onPay()
                        else -> listener?.onPay(paymentChoose!!, missingAmount)
                    }
                }
                .addTo(this)

        if (clear) {
            clear = false
        }
    }

    fun changeFillPaymentMethod(fillPaymentMethod: PaymentMethodType?) {
        fillAccountMethod = fillPaymentMethod
        requestModelBuild()
    }

    fun setCardProgress(progress: Boolean) {
        cardProgress = progress
        requestModelBuild()
    }

    fun setClear(clear: Boolean) {
        this.clear = clear
        requestModelBuild()
    }

    fun setInvoiceUrl(invoiceUrl: String?) {
        this.invoiceUrl = invoiceUrl
        requestModelBuild()
    }

    /**
     * Sets the same public field that buildModels reads. It does not request a rebuild, so models
     * already built keep their earlier click behaviour until the next build.
     */
    fun setListener(listener: PaymentListener?) {
        this.listener = listener
    }

    /**
     * Replaces the full list-related state, including userId and missingAmount, and requests a
     * rebuild.
     */
    fun setPaymentMethods(
        paymentMethods: PaymentMethodList,
        userId: Long?,
        paymentChoose: PaymentChoose?,
        missingAmount: String?,
    ) {
        this.paymentMethods = paymentMethods
        this.userId = userId
        this.paymentChoose = paymentChoose
        this.missingAmount = missingAmount
        requestModelBuild()
    }

    fun setProgress(visible: Boolean) {
        this.invoiceProgress = visible
        requestModelBuild()
    }

    /**
     * Both errors are shown on the next build. The amount error is then cleared by buildModels,
     * but the card error stays until it is replaced.
     */
    fun showCardError(cardError: CardError, amountError: AmountError) {
        this.cardError = cardError
        this.amountError = amountError
        requestModelBuild()
    }

    /**
     * Unlike setPaymentMethods, this keeps the current userId and missingAmount.
     */
    fun updatePaymentMethods(paymentMethods: PaymentMethodList, paymentChoose: PaymentChoose?) {
        this.paymentMethods = paymentMethods
        this.paymentChoose = paymentChoose
        requestModelBuild()
    }

    /**
     * Affects the confirm button only when the choice is ADD_CREDIT_CARD and card progress is off.
     */
    fun updateRulesChecked(checked: Boolean) {
        payEnable = checked
        requestModelBuild()
    }
}
