package by.dorrinix.sm.feature.splash

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Posted by the splash delay: starts the routing (tutorial, or the profile load) in the view model's scope.
 */
class SplashStartRunnable(private val viewModel: SplashViewModel) : Runnable {
    override fun run() {
        viewModel.viewModelScope.launch { startup(viewModel) }
    }
}
