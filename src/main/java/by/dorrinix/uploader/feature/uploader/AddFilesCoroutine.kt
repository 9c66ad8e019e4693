/*
 * Adds picked image URIs to the upload queue. Each new entry starts its own upload job, tracked in
 * progressByPhoto. The entries actually added are then emitted on cancelFlow. launchAddFiles is
 * the non-suspending entry point: it casts the list and runs addFilesCoroutine in viewModelScope.
 */
package by.dorrinix.uploader.feature.uploader

import android.net.Uri
import androidx.lifecycle.viewModelScope
import by.dorrinix.uploader.core.entity.ImageUpload
import by.dorrinix.uploader.core.entity.ImageUploadStatus
import kotlinx.coroutines.launch

/** Starts [addFilesCoroutine] in the view model's scope and returns at once (the Java view model's addFiles). */
@Suppress("UNCHECKED_CAST")
fun UploaderViewModel.launchAddFiles(uris: List<*>) {
    viewModelScope.launch { addFilesCoroutine(uris as List<Uri>) }
}

suspend fun UploaderViewModel.addFilesCoroutine(uris: List<Uri>) {
    val added = ArrayList<ImageUpload>()

    // Each ImageUpload takes its id from uri.hashCode() and starts as LOADING.
    uris.forEach { uri ->
        val upload = ImageUpload(
            id = uri.hashCode().toLong().toString(),
            status = ImageUploadStatus.LOADING,
            imageFile = uri
        )

        // A URI whose ImageUpload equals one already queued is skipped, so picking it again adds
        // nothing.
        if (!queue.contains(upload)) {
            queue.add(upload)
            added.add(upload)

            // Any earlier job stored for an equal upload is cancelled before the new job replaces
            // it in the map.
            if (progressByPhoto.containsKey(upload)) {
                progressByPhoto[upload]?.cancel()
            }

            progressByPhoto[upload] = viewModelScope.launch {
                startUploadCoroutine(upload)
            }
        }
    }

    // This is emitted once after the loop, with an empty list when every URI was already queued.
    cancelFlow.emit(added)

}
