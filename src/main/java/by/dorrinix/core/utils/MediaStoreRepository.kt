/*
 * Loads the Media Store image rows with only their IDs, newest modified first, and keeps them in a
 * cache that every instance shares through the companion object. The first collection of
 * loadImages registers a MediaChangeObserver, which refreshes that cache on each change. Later
 * collections emit the cached list without querying.
 */
package by.dorrinix.core.utils

import android.content.Context
import android.provider.MediaStore
import com.jakewharton.rxrelay3.c_2
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import log.Logger
import media.mediaStoreImage
import kotlin.coroutines.CoroutineContext

/**
 * Repository for accessing the Media Store
 */
class MediaStoreRepository(
    val context: Context,
    val ioContext: CoroutineContext
) {

    /**
     * Emits the images of the Media Store; they are loaded once and then taken from the cache
     */
    fun loadImages(): Flow<List<Any>> = flow {
        // The flag lives in the companion object, so once it is set no instance registers another
        // observer, and the observer stays bound to the repository that set it.
        if (!observerRegistered) {
            context.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false,
                MediaChangeObserver(this@MediaStoreRepository))
            observerRegistered = true
        }

        val cached = cachedImages
        if (cached == null) {
            // Load data for the first time
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
            )?.let { cursor ->
                val items = ArrayList<Any>()
                while (cursor.moveToNext()) {
                    items.add(cursor.mediaStoreImage)
                }
                // If close fails, the error is logged and the loaded items are still cached.
                try {
                    cursor.close()
                } catch (e: Exception) {
                    Logger.e(e)
                }
                cachedImages = items
            }?:run {
                // A null cursor caches an empty list, so the next collection emits it instead of
                // querying again.
                cachedImages = ArrayList()
            }
            emit(cachedImages ?: emptyList())
        } else {
            // Use cached images
            emit(cached)
        }
    }

    companion object {
        val PROJECTION = arrayOf(MediaStore.Images.Media._ID)

        var observerRegistered = false
        val changeRelay = c_2<Any>()
        var pendingLoad: Disposable? = null
        var cachedImages: ArrayList<Any>? = null
    }
}
