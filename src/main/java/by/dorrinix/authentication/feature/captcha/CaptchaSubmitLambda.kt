package by.dorrinix.authentication.feature.captcha

class CaptchaSubmitLambda(private val viewModel: CaptchaViewModel) {
    /**
     * Suspends, so it has to be called from a coroutine.
     */
    suspend operator fun invoke() {
        // Emits the current captcha entity to the view model's flow
        val request = viewModel.pendingRequest
        viewModel.errorState.emit(request)
    }
}
