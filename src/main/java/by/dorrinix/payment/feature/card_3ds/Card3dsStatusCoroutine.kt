package by.dorrinix.payment.feature.card_3ds

import by.dorrinix.payment.core.payment.centrifuge.events.Status

internal class Card3dsStatusCoroutine(
    private val _status: Status,
    private val viewModel: CardChallengeViewModel
) {

    /**
     * Every status other than SUCCESSFUL is reported as FAIL. NOTHING is never emitted from here.
     */
    suspend fun run() {
        val flow = viewModel.statusFlow
        if (_status == Status.SUCCESSFUL) {
            flow.emit(ChallengeResult.SUCCESS)
        } else {
            flow.emit(ChallengeResult.FAIL)
        }
    }
}
