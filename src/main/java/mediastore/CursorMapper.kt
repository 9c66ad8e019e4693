package mediastore

import android.database.Cursor
import media.mediaStoreImage
import photo.Photo

/**
 * Maps a MediaStore images row to the picker's photo.
 */
object CursorMapper {
    @JvmStatic
    fun fromCursor(cursor: Cursor): Photo = cursor.mediaStoreImage
}
