package by.dorrinix.sm.feature.splash

suspend fun splashDelay(
    viewModel: SplashViewModel,
) {
    // The work runs only when consumeFirstLaunch returns true. The runnable fires 1000 ms later,
    // and settings start right after posting.
    if (viewModel.consumeFirstLaunch()) {
        viewModel.handler.postDelayed(viewModel.delayedRunnable, 1000L)
        viewModel.settings.start()
    }
}
