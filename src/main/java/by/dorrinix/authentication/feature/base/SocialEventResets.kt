package by.dorrinix.authentication.feature.base

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Clear a sign-in event once the sheet has acted on it (launched in the view model's scope), so that the same
 * event is not handled again on the next composition: the link-social request, the register-social request and
 * the two-factor challenge. The continuation parameter is the compiled lambdas' completion, always null here.
 */
class LinkSocialReset(
    private val viewModel: BaseViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageFlow.emit(null)
    }
}

class RegisterSocialReset(
    private val viewModel: BaseViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.redirectFlow.emit(null)
    }
}

class TwoFactorReset(
    private val viewModel: BaseViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.twoAuthFlow.emit(null)
    }
}
