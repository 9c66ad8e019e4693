package by.dorrinix.sm.feature.splash

suspend fun splashDelay(
    viewModel: SplashViewModel,
) {
    // The work runs only when consumeFirstLaunch returns true. The runnable fires 1000 ms later,
    // and counters polling starts right after posting.
    if (viewModel.consumeFirstLaunch()) {
        viewModel.mainHandler.postDelayed(viewModel.hideRunnable, 1000L)
        viewModel.settings.poll()
    }
}
