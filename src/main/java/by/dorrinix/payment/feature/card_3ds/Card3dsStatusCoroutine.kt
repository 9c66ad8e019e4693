/*
 * Reports a payment status to the 3-D Secure screen. run emits SUCCESS into the view model's
 * status flow when the status is SUCCESSFUL and FAIL for any other status, and ResultScreen turns
 * either into a finished activity.
 */
package by.dorrinix.payment.feature.card_3ds

import by.dorrinix.payment.core.payment.centrifuge.events.Status
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class Card3dsStatusCoroutine(
    private val _status: Status,
    private val viewModel: CardChallengeViewModel
) : suspend (CoroutineScope) -> Unit {

    // The view model launches it with a continuation argument that is not used.
    constructor(status: Status, viewModel: CardChallengeViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
        this(status, viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val flow = viewModel.statusFlow
        if (_status == Status.SUCCESSFUL) {
            flow.emit(ChallengeResult.SUCCESS)
        } else {
            flow.emit(ChallengeResult.FAIL)
        }
    }
}
