/*
 * Fills selectedPhotos from MediaStore when it is empty. It queries the IDs of external images,
 * newest modified first, and maps each row through CursorMapper.
 */
package by.dorrinix.uploader.feature.photos_picker

import android.content.ContentResolver
import android.provider.MediaStore
import by.dorrinix.core.utils.MediaStoreRepository
import mediastore.CursorMapper

suspend fun PhotosPickerViewModel.mediaQueryCoroutine(resolver: ContentResolver) {
    selectedPhotos = ArrayList(
        selectedPhotos.ifEmpty {
            // query may return null, in which case the let block is skipped and orEmpty yields an
            // empty list.
            resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Images.Media._ID
                ),
                null,
                null,
                String.format("%s desc", MediaStore.Images.Media.DATE_MODIFIED)
            )?.let { cursor ->
                val photos = buildList(cursor.count) {
                    // Each row adds one entry, and buildList is pre-sized from cursor.count.
                    while (cursor.moveToNext()) {
                        // Projection holder is read here, its value is not used
                        MediaStoreRepository.PROJECTION
                        add(
                            CursorMapper.fromCursor(cursor)
                        )
                    }
                }
                // The cursor is closed only after every row has been read.
                cursor.close()
                photos
            }.orEmpty()
        }
    )
}
