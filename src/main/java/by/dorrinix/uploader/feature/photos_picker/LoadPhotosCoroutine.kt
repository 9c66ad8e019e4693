/*
 * Loads photos for the picker: sets the loading flag, runs the media query on the IO dispatcher,
 * then publishes the selected and pending lists.
 */
package by.dorrinix.uploader.feature.photos_picker

import android.content.ContentResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PhotosPickerViewModel.loadPhotosCoroutine(contentResolver: ContentResolver) {
    loadingState.emit(true)
    withContext(Dispatchers.IO) {
        mediaQueryCoroutine(contentResolver)
    }
    // This runs only after the query has finished, so selectedPhotos is already filled.
    resultState.emit(Pair(selectedPhotos, pendingPhotos))
    errorState.emit(true)
}
