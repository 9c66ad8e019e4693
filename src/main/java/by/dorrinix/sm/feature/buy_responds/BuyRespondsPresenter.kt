/*
 * Drives the response-purchase screen. On first attach it resets the order totals, hands the
 * offers to the discount formatter and pushes the item list, the selection and the last payment
 * method to the view. It then opens two subscriptions whose events BuyRespondsEventConsumer
 * handles. Period changes go through updateDiscountItem, which adjusts the order state and
 * re-renders. The user channel is subscribed on every attach and unsubscribed in onDestroy under
 * the same channel name.
 */
package by.dorrinix.sm.feature.buy_responds

import androidx.compose.ui.layout.C_2
import bus.EventBus
import by.dorrinix.centrifuge.CentrifugeManager
import by.dorrinix.payment.core.payment.centrifuge.Channels
import by.dorrinix.payment.core.payment.centrifuge.events.BalanceChangedEvent.BalanceChangedData
import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorType
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import app.di.DispatchFunction as DiscountChangeListener
import centrifuge.CentrifugeSubscriptionManager
import connection.ChannelSubscriber
import errors.ErrorHandlers
import io.reactivex.rxjava3.internal.observers.k
import io.reactivex.rxjava3.internal.operators.observable.n_2
import kotlinx.coroutines.launch
import lifecycle.PresenterEvent
import moxy.InjectViewState
import preferences.PreferenceStore
import app.pricing.DiscountFormatter
import streams.EventStream
import rxandroid.MainThread
import rxschedulers.SchedulerPool
import schedulers.SchedulerProvider
import app.state.OrderState
import app.state.ProfileStore

@InjectViewState
class BuyRespondsPresenter(
    val model: OrderState,
    val discountsProvider: DiscountFormatter,
    val paymentRepository: PreferenceStore,
    val userRepository: AuthSessionStore,
    val lifecycleProvider: SchedulerProvider,
    val profileRepository: ProfileStore
) : BaseMvpPresenter<BuyRespondsView>(), ChannelSubscriber {

    /**
     * When the real-time connection is down, the subscription is started from a coroutine that
     * passes the access-token flow instead of the user channel name.
     */
    override fun attachView(view: BuyRespondsView) {
        super.attachView(view)
        if (CentrifugeManager.isConnected()) {
            subscribeUserChannel()
        } else {
            launch { BuyRespondsBalanceCoroutine(this@BuyRespondsPresenter) }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Totals start from zero so the updateDiscountItem call below adds the selected item's
        // period change to a clean base.
        model.scale = 0f
        model.position = 0
        val discounts = model.offers
        discountsProvider.discounts = discounts
        discountsProvider.listener = DiscountChangeListener(22, this)

        viewState.initData(discounts, model.items.toMutableList(), model.findSelected())
        viewState.handleLastPayment(model.source)
        // With a selected item, its period is set to 1 and rendering is forced. With none, the
        // zero totals are rendered directly.
        val selected = model.findSelected()
        if (selected != null) {
            updateDiscountItem(1, selected.id, true)
        } else {
            discountsProvider.render(model.scale, model.position, true)
        }
        // delayed on the computation scheduler before the check result is mapped
        val firstPaymentCheck = n_2(paymentRepository.observe(), SchedulerPool.computation)
            .filter(FirstPaymentSteps.check)
            .map(BooleanResultMapper.VALUE_CASTER)
            .switchIfEmpty(EventStream.fromCallable(BooleanRequestCallable.INSTANCE))
        // Kind 0 sends the check result to the tutorial branch. Errors are only logged.
        val checkObserver = k(BuyRespondsEventConsumer(this, 0), ErrorHandlers.logError)
        C_2.y(lifecycleProvider, EventStream.wrap(firstPaymentCheck))
            .observeOn(MainThread.scheduler())
            .subscribe(checkObserver)
        // Both subscriptions are tied to the presenter's DESTROY event, not to view detach, so
        // they keep running while views come and go.
        addDisposable(checkObserver, PresenterEvent.DESTROY)
        val balanceObserver = k(BuyRespondsEventConsumer(this, 1), ErrorHandlers.logError)
        EventBus.listen(BalanceChangedData::class.java)
            .subscribe(balanceObserver)
        addDisposable(balanceObserver, PresenterEvent.DESTROY)
        // A missing profile or executor falls back to INDIVIDUAL.
        viewState.handleExecutorType(profileRepository.getProfile()?.executor?.type
            ?: ExecutorType.INDIVIDUAL)
    }

    /**
     * Sets the period of the item matching discountId and shifts model.scale and model.position by
     * the change. Example: an item with period 0 and price 2.5 set to period 1 gives offset 1, so
     * scale grows by 2.5 and position by 1. A null price adds nothing to scale. A null or unknown
     * id leaves the model untouched, but render still runs with force.
     */
    fun updateDiscountItem(period: Int, discountId: Int?, force: Boolean) {
        val items = model.items
        val oldScale = model.scale
        val oldPosition = model.position
        discountId?.let { id ->
            val currentIndex = items.indexOfFirst { it.id == id }
            if (currentIndex > -1) {
                val selectedItem = items[currentIndex]
                val newSelectedItem = selectedItem.copy(period = period)
                val offset = newSelectedItem.period - selectedItem.period
                items[currentIndex] = newSelectedItem
                model.scale = oldScale + offset * (newSelectedItem.price ?: 0f)
                model.position = oldPosition + offset
            }
        }
        discountsProvider.render(model.scale, model.position, force)
    }

    override fun retryLoad() = subscribeUserChannel()

    fun subscribeUserChannel() {
        val userId = userRepository.getUser()?.id
        val channels = ArrayList<String>()
        // The channel name has the form "$" + user type value + "." + user id.
        channels.add(String.format("\$%s.%d", Channels.UserType.USER.value, userId))
        CentrifugeSubscriptionManager.subscribeUserChannels(this, channels, setOf<String>())
    }

    /**
     * The channel string is built exactly as in subscribeUserChannel, so subscribe and unsubscribe
     * name the same channel.
     */
    override fun onDestroy() {
        super.onDestroy()
        val userId = userRepository.getUser()?.id
        val channels = ArrayList<String>()
        channels.add(String.format("\$%s.%d", Channels.UserType.USER.value, userId))
        CentrifugeSubscriptionManager.unsubscribe(this, channels)
    }
}
