/*
 * Starts the uploader collectors each time the view lifecycle reaches STARTED and cancels them on
 * STOP, suspending until the view is destroyed.
 */
package by.dorrinix.uploader.feature.uploader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun UploaderFragment.CollectWhenStarted() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        LaunchUploaderObservers(this@CollectWhenStarted)
    }
}
