/*
 * Handles events from the two streams that BuyRespondsPresenter opens in onFirstViewAttach, with
 * kind choosing the branch: 0 takes the first-payment check result, and any other value takes
 * balance-change events. Both branches end in a call on the presenter's view state, so the screen
 * only changes through the replayable command queue.
 */
package by.dorrinix.sm.feature.buy_responds

import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import payment.AccountBalanceEntity
import by.dorrinix.payment.core.payment.centrifuge.events.BalanceChangedEvent.BalanceChangedData
import io.reactivex.rxjava3.functions.Consumer

class BuyRespondsEventConsumer(private val presenter: BuyRespondsPresenter, private val kind: Int) : Consumer<Any> {

    override fun accept(event: Any) {
        val presenter = presenter
        when (kind) {
            0 -> {
                event as NetworkResult<*>
                if (event is NetworkSuccess<*>) {
                    // A successful result whose body is false shows the tutorial. Failed results
                    // and a true body do nothing.
                    if (!(event.body as Boolean)) {
                        presenter.viewState.showTutorial()
                    }
                }
            }
            else -> {
                event as BalanceChangedData
                presenter.run {
                    val balance = event.payload?.balance
                    model.run {
                        source?.apply {
                            // Only an account-balance source is updated. Sources with any other
                            // payment method ignore balance events.
                            if (name == PaymentMethodType.ACCOUNT) {
                                // Copies the account fields with the new balance, replaces the
                                // source and re-renders it. A missing payload passes a null
                                // balance into that copy.
                                model.source = this.copy(fields = (fields as AccountBalanceEntity).copy(balance))
                                viewState.handleLastPayment(model.source)
                            }
                        }
                    }
                }
            }
        }
    }
}
