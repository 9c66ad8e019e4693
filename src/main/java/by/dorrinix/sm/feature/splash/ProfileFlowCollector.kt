package by.dorrinix.sm.feature.splash

import by.dorrinix.sm.core.backend.entity.services.profile.Profile

suspend fun handleProfile(
    viewModel: SplashViewModel,
    profile: Profile,
) {
    // Each profile emits true to exactly one flow. A profile without an executor counts as an
    // error.
    if (profile.hasExecutor()) {
        viewModel.mutableReady.emit(true)
    } else {
        viewModel.mutableError.emit(true)
    }
}
