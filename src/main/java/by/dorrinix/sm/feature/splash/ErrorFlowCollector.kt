package by.dorrinix.sm.feature.splash

import by.dorrinix.core.exception.NoAccountAvailableException

suspend fun handleError(
    viewModel: SplashViewModel,
    throwable: Throwable,
) {
    // No one signed in is no failure: the visitor goes to the main screen. Every other failure
    // emits the same error signal.
    if (throwable is NoAccountAvailableException) viewModel.mutableMainScreen.emit(true)
    else viewModel.mutableError.emit(true)
}
