package by.dorrinix.sm.feature.splash

import by.dorrinix.sm.core.backend.entity.services.profile.Profile

suspend fun handleProfile(
    viewModel: SplashViewModel,
    profile: Profile,
) {
    // Each profile emits true to exactly one flow: an executor goes to the subscriptions, anyone
    // else to the main screen.
    if (profile.hasExecutor()) {
        viewModel.mutableReady.emit(true)
    } else {
        viewModel.mutableMainScreen.emit(true)
    }
}
