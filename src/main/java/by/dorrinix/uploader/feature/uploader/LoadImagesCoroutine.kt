/*
 * Checks the platform's read-images permission and, when it is granted, launches
 * permissionCheckCoroutine in the view model's scope. Otherwise the first load signals doneFlow
 * once. It then reports an empty queue on retryFlow, or sends a copy of the queued images on
 * errorFlow.
 */
package by.dorrinix.uploader.feature.uploader

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun UploaderViewModel.loadImages() {
    val permissionCheck = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            utils.context,
            Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        ContextCompat.checkSelfPermission(
            utils.context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
    if (permissionCheck) {
        viewModelScope.launch { permissionCheckCoroutine() }
    } else if (isFirstLoad) {
        isFirstLoad = false
        doneFlow.emit(true)
    }
    // The launch above does not wait, so this check sees the queue before permissionCheckCoroutine
    // has run.
    if (queue.isEmpty()) {
        retryFlow.emit(true)
    } else {
        errorFlow.emit(ArrayList(queue))
    }
}
