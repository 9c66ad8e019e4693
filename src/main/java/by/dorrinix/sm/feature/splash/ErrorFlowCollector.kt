package by.dorrinix.sm.feature.splash

suspend fun handleError(
    viewModel: SplashViewModel,
    throwable: Throwable,
) {
    // The throwable is ignored, so every failure emits the same error signal.
    viewModel.mutableError.emit(true)
}
