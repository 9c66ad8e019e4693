/*
 * Launches eight concurrent child coroutines in the given scope, so cancelling that scope, as
 * repeatOnLifecycle does on STOP, stops all of them.
 */
package by.dorrinix.uploader.feature.uploader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Запускаем все подписки на flow из ViewModel
fun CoroutineScope.LaunchUploaderObservers(fragment: UploaderFragment) {
    // Separate launches keep one collect that never finishes from blocking the rest.
    launch { fragment.ObserveFirstFlow() }
    launch { fragment.ObserveSecondFlow() }
    launch { fragment.ObserveThirdFlow() }
    launch { fragment.ObserveFourthFlow() }
    launch { fragment.CollectUploadState() }
    launch { fragment.CollectStatusFlow() }
    launch { fragment.CollectDoneFlow() }
    launch { fragment.CollectCancelFlow() }
}
