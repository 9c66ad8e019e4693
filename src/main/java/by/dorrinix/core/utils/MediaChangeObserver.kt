/*
 * Reloads the Media Store image list on the IO scheduler whenever the observed content changes. It
 * stores the result in the cache shared through MediaStoreRepository's companion object and passes
 * it to its changeRelay.
 */
package by.dorrinix.core.utils

import android.database.ContentObserver
import android.provider.MediaStore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import media.mediaStoreImage

/**
 * Listens to changes in media files and reloads data when needed
 *
 * @property repository Media Store repository to notify about changes
 */
class MediaChangeObserver(private val repository: MediaStoreRepository) : ContentObserver(null) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        // Disposes an earlier reload that is still live, so only the newest subscription stays
        // open.
        MediaStoreRepository.pendingLoad?.takeIf { !it.isDisposed }?.dispose()
        MediaStoreRepository.pendingLoad = Single.fromCallable {
            val images = ArrayList<Any>()
            repository.context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStoreRepository.PROJECTION, null,
                null,
                "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    images.add(cursor.mediaStoreImage)
                }
            }
            // Replaces the shared cache, so later loadImages collections emit this list instead of
            // querying again.
            MediaStoreRepository.cachedImages = images
            MediaStoreRepository.changeRelay.accept(images)
            images
        }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }
}
