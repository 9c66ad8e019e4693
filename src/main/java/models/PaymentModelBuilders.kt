/*
 * Turns the payment screen's models into DSL calls: each extension at the end creates a model,
 * runs the caller's block on its builder, then adds the model to the controller. Where a `_`
 * subclass exists, the extension builds that subclass, so Epoxy gets the holder and layout it
 * defines. Divider, header, subheader and the pay button build their base models as they are.
 * Builders only forward values into the model's fields before addTo, and none of them checks those
 * values.
 */
package models

import android.view.ViewParent
import app.models.ApproveRulesHolder
import app.models.ApproveRulesModel
import app.models.CardFirstData
import app.models.CardFirstModel
import app.models.CardHolder
import app.models.CardModel
import app.models.CardNewData
import app.models.CardNewHolder
import app.models.CardNewModel
import app.models.DividerModel
import app.models.HeaderModel
import app.models.PayButtonModel
import app.models.SubheaderModel
import app.models.SubscriptionNotActiveModel
import app.models.SubscriptionPayment
import app.models.SubscriptionPaymentHolder
import app.models.SubscriptionPaymentModel
import app.models.TitleSubtitleHolder
import app.payment.card.CardError
import by.dorrinix.payment.R
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import listeners.PayButtonListener
import payment.card.CreditCardEntity

/*
 * What Epoxy's processor makes of the payment screen's models (PaymentController builds them with the Kotlin DSL):
 * the concrete `_` class of each annotated model (its holder and layout), a builder that sets the model's attributes,
 * and the EpoxyController extension that builds the model and adds it.
 */

class ApproveRulesModel_ : ApproveRulesModel() {
    /**
     * Epoxy asks for a new holder each time it creates a view for this model, and inflates the
     * layout that getDefaultLayout names.
     */
    override fun createNewHolder(parent: ViewParent): ApproveRulesHolder = ApproveRulesHolder()
    override fun getDefaultLayout(): Int = R.layout.item_payment_approve_rules
}

class CardFirstModel_ : CardFirstModel() {
    override fun createNewHolder(parent: ViewParent): app.models.CardFirstHolder = app.models.CardFirstHolder()
    override fun getDefaultLayout(): Int = R.layout.item_payment_card_first
}

/**
 * No layout here: the class is concrete, so CardModel must already supply getDefaultLayout, and
 * that layout is the one used.
 */
class CardModel_ : CardModel() {
    override fun createNewHolder(parent: ViewParent): CardHolder = CardHolder()
}

/**
 * As with CardModel_, the layout comes from CardNewModel itself.
 */
class CardNewModel_ : CardNewModel() {
    override fun createNewHolder(parent: ViewParent): CardNewHolder = CardNewHolder()
}

class SubscriptionNotActiveModel_ : SubscriptionNotActiveModel() {
    override fun createNewHolder(parent: ViewParent): TitleSubtitleHolder = TitleSubtitleHolder()
    override fun getDefaultLayout(): Int = R.layout.item_top_bottom
}

class SubscriptionPaymentModel_ : SubscriptionPaymentModel() {
    override fun createNewHolder(parent: ViewParent): SubscriptionPaymentHolder = SubscriptionPaymentHolder()
    override fun getDefaultLayout(): Int = R.layout.item_subscription_payment
}

/** Base of the builders: the model being built and its id. */
open class PaymentModelBuilder<M : EpoxyModel<*>>(@PublishedApi internal val model: M) {
    /**
     * The controller rejects a model added without an id, so each block is expected to set one;
     * models with the same id are matched as the same row when the list is diffed.
     */
    fun id(id: CharSequence) {
        model.id(id)
    }
}

class ApproveRulesModelBuilder(model: ApproveRulesModel_) : PaymentModelBuilder<ApproveRulesModel_>(model) {
    /**
     * The rules, first card, card, new card and pay button models all take PayButtonListener, so
     * one listener object can serve every one of those rows.
     */
    fun listener(listener: PayButtonListener?) { model.listener = listener }
}

class CardFirstModelBuilder(model: CardFirstModel_) : PaymentModelBuilder<CardFirstModel_>(model) {
    fun listener(listener: PayButtonListener?) { model.listener = listener }
    fun cardData(cardData: CardFirstData?) { model.cardData = cardData }
}

class CardModelBuilder(model: CardModel_) : PaymentModelBuilder<CardModel_>(model) {
    /**
     * Takes no null, unlike cardError and the listener, so whatever is set here is a real card
     * entity.
     */
    fun creditCardEntity(creditCardEntity: CreditCardEntity) { model.creditCardEntity = creditCardEntity }
    fun listener(listener: PayButtonListener?) { model.listener = listener }
    fun cardError(cardError: CardError?) { model.cardError = cardError }
    fun clear(clear: Boolean) { model.clear = clear }
}

class CardNewModelBuilder(model: CardNewModel_) : PaymentModelBuilder<CardNewModel_>(model) {
    fun paymentChoose(paymentChoose: PaymentChoose?) { model.paymentChoose = paymentChoose }
    fun listener(listener: PayButtonListener?) { model.listener = listener }
    fun cardData(cardData: CardNewData?) { model.cardData = cardData }
}

/**
 * Nothing but an id to set; the divider has no attributes to pass.
 */
class DividerModelBuilder(model: DividerModel) : PaymentModelBuilder<DividerModel>(model)

class HeaderModelBuilder(model: HeaderModel) : PaymentModelBuilder<HeaderModel>(model) {
    fun text(text: Int) { model.text = text }
}

class SubheaderModelBuilder(model: SubheaderModel) : PaymentModelBuilder<SubheaderModel>(model) {
    fun text(text: Int) { model.text = text }
}

class PayButtonModelBuilder(model: PayButtonModel) : PaymentModelBuilder<PayButtonModel>(model) {
    fun enable(enable: Boolean) { model.enable = enable }
    fun price(price: String?) { model.price = price }
    fun padding(padding: Int) { model.padding = padding }
    fun listener(listener: PayButtonListener?) { model.listener = listener }
}

/**
 * Wraps SubscriptionNotActiveModel_, so the subtitle lands on the model that TitleSubtitleHolder
 * is made for.
 */
class SubscriptionNotActiveModelBuilder(model: SubscriptionNotActiveModel_) :
    PaymentModelBuilder<SubscriptionNotActiveModel_>(model) {
    fun subtitle(subtitle: Int) { model.subtitle = subtitle }
}

class SubscriptionPaymentModelBuilder(model: SubscriptionPaymentModel_) :
    PaymentModelBuilder<SubscriptionPaymentModel_>(model) {
    fun data(data: SubscriptionPayment) { model.data = data }
}

/**
 * ApproveRulesModel_ is built, not ApproveRulesModel, so the holder and item_payment_approve_rules
 * layout above are the ones used.
 */
inline fun EpoxyController.approveRules(modelInitializer: ApproveRulesModelBuilder.() -> Unit) {
    ApproveRulesModelBuilder(ApproveRulesModel_()).apply(modelInitializer).model.addTo(this)
}

inline fun EpoxyController.cardFirst(modelInitializer: CardFirstModelBuilder.() -> Unit) {
    CardFirstModelBuilder(CardFirstModel_()).apply(modelInitializer).model.addTo(this)
}

/**
 * Named creditCard although it builds CardModel_; the block sees CardModelBuilder.
 */
inline fun EpoxyController.creditCard(modelInitializer: CardModelBuilder.() -> Unit) {
    CardModelBuilder(CardModel_()).apply(modelInitializer).model.addTo(this)
}

inline fun EpoxyController.cardNew(modelInitializer: CardNewModelBuilder.() -> Unit) {
    CardNewModelBuilder(CardNewModel_()).apply(modelInitializer).model.addTo(this)
}

/**
 * DividerModel is built directly, as are HeaderModel, SubheaderModel and PayButtonModel below;
 * with no `_` subclass here, their holder and layout come from those classes themselves.
 */
inline fun EpoxyController.divider(modelInitializer: DividerModelBuilder.() -> Unit) {
    DividerModelBuilder(DividerModel()).apply(modelInitializer).model.addTo(this)
}

inline fun EpoxyController.header(modelInitializer: HeaderModelBuilder.() -> Unit) {
    HeaderModelBuilder(HeaderModel()).apply(modelInitializer).model.addTo(this)
}

inline fun EpoxyController.subheader(modelInitializer: SubheaderModelBuilder.() -> Unit) {
    SubheaderModelBuilder(SubheaderModel()).apply(modelInitializer).model.addTo(this)
}

inline fun EpoxyController.payButton(modelInitializer: PayButtonModelBuilder.() -> Unit) {
    PayButtonModelBuilder(PayButtonModel()).apply(modelInitializer).model.addTo(this)
}

/**
 * Builds the `_` subclass, so the item_top_bottom layout and TitleSubtitleHolder are used.
 */
inline fun EpoxyController.subscriptionNotActive(modelInitializer: SubscriptionNotActiveModelBuilder.() -> Unit) {
    SubscriptionNotActiveModelBuilder(SubscriptionNotActiveModel_()).apply(modelInitializer).model.addTo(this)
}

inline fun EpoxyController.subscriptionPayment(modelInitializer: SubscriptionPaymentModelBuilder.() -> Unit) {
    SubscriptionPaymentModelBuilder(SubscriptionPaymentModel_()).apply(modelInitializer).model.addTo(this)
}
