package media

import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore
import photo.Photo

/**
 * The image at the cursor's current row: its MediaStore id and its content uri in the external images table.
 */
val Cursor.mediaStoreImage: Photo
    get() {
        val id = getLong(getColumnIndexOrThrow(MediaStore.Images.Media._ID))
        return Photo(id.toInt(), ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))
    }
