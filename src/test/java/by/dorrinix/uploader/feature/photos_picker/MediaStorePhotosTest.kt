/*
 * Registers MediaProvider under the MediaStore authority so that queries from
 * PhotosPickerViewModel and MediaStoreRepository reach its MatrixCursor of ids. The provider's
 * companion holds state shared across instances and tests: the ids to return, a query count, and
 * the last projection and sort order. setUp resets that state together with MediaStoreRepository's
 * static cache and observer flag. Results are compared as Photo values built from each id and its
 * content URI, so the provider's row order is the expected order.
 */
package by.dorrinix.uploader.feature.photos_picker

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import by.dorrinix.core.utils.MediaStoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import photo.Photo

/** The gallery query: the picker's view model and the uploader's MediaStore repository against a media provider. */
@RunWith(RobolectricTestRunner::class)
class MediaStorePhotosTest {

    /** The device's media provider: its rows in the order it gives them, and what it was asked. */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query with one _ID column, whatever the URI or projection, and records the
         * call.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            queries++
            lastProjection = projection?.toList()
            lastSortOrder = sortOrder
            // Rows come back in ids order with no sorting applied, so the requested sort is
            // checked only through lastSortOrder.
            return MatrixCursor(arrayOf(MediaStore.Images.Media._ID)).apply { ids.forEach { addRow(arrayOf<Any>(it)) } }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        companion object {
            /**
             * Companion state lets the tests set and read values without holding a reference to
             * the registered provider instance.
             */
            var ids = mutableListOf<Long>()
            var queries = 0
            var lastProjection: List<String>? = null
            var lastSortOrder: String? = null
        }
    }

    private val resolver get() = RuntimeEnvironment.getApplication().contentResolver

    /**
     * Photo takes an Int id, so the Long is narrowed. The URI is the id appended to the external
     * images URI.
     */
    private fun photo(id: Long) = Photo(id.toInt(), ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))

    @Before
    fun setUp() {
        Robolectric.buildContentProvider(MediaProvider::class.java).create(MediaStore.AUTHORITY)
        MediaProvider.ids = mutableListOf(42L, 7L, 19L)
        MediaProvider.queries = 0
        // Both are static on MediaStoreRepository. Without this reset, a cache or observer left
        // from an earlier test would serve stale images and skip the query being counted.
        MediaStoreRepository.observerRegistered = false
        MediaStoreRepository.cachedImages = null
    }

    @Test
    fun thePickerTakesEveryImageNewestModifiedFirst() {
        val viewModel = PhotosPickerViewModel()
        // The query is a suspend function, so runBlocking runs it to completion on the test
        // thread.
        runBlocking { viewModel.mediaQueryCoroutine(resolver) }

        assertEquals(listOf(photo(42), photo(7), photo(19)), viewModel.selectedPhotos)
        assertEquals(listOf(MediaStore.Images.Media._ID), MediaProvider.lastProjection)
        // A descending date_modified order is requested. The result still keeps the provider's
        // order because the provider ignores the sort.
        assertEquals("date_modified desc", MediaProvider.lastSortOrder)
    }

    @Test
    fun anExistingSelectionIsKeptWithoutAQuery() {
        val viewModel = PhotosPickerViewModel()
        // A non-empty selection set beforehand is expected to turn the query into a no-op.
        viewModel.selectedPhotos = arrayListOf(photo(5))
        runBlocking { viewModel.mediaQueryCoroutine(resolver) }

        assertEquals(listOf(photo(5)), viewModel.selectedPhotos)
        assertEquals(0, MediaProvider.queries)
    }

    @Test
    fun theRepositoryServesItsCacheUntilTheMediaStoreChanges() {
        val repository = MediaStoreRepository(RuntimeEnvironment.getApplication(), Dispatchers.IO)
        assertEquals(listOf(photo(42), photo(7), photo(19)), runBlocking { repository.loadImages().first() })
        assertEquals(listOf(photo(42), photo(7), photo(19)), runBlocking { repository.loadImages().first() })
        // Two loads produce one query, so the second load is served from the cache.
        assertEquals(1, MediaProvider.queries)

        MediaProvider.ids.add(0, 100L)
        // The change notice on the images URI is expected to trigger a background reload. The loop
        // polls the static cache for a fourth image for up to 5000 ms, sleeping 20 ms between
        // checks.
        resolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        val deadline = System.currentTimeMillis() + 5000
        while (MediaStoreRepository.cachedImages?.size != 4 && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(listOf(photo(100), photo(42), photo(7), photo(19)), runBlocking { repository.loadImages().first() })
        // The reload is the second query, and the load before this check reads the refreshed
        // cache.
        assertEquals(2, MediaProvider.queries)
    }
}
